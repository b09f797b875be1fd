/*
 * Collects the absolute endpoint addresses of the exam server as string constants that the screens
 * read directly when they send requests, such as HistoryActivity posting to MAIN_HISTORY_URL.
 */
package in.privimex.privimex;

public class Config {

    public static final String REG_URL="https://exams.example/app/school_experts/student_register";
    public static final String LOGIN_URL="https://exams.example/app/school_experts/student_login.php";
    public static final String EXAM_URL= "https://exams.example/app/school_experts/exam_list.php";
    public static final String QUE_URL= "https://exams.example/app/school_experts/question.php";
    public static final String OPTION_URL= "https://exams.example/app/school_experts/built_result.php";
    /**
     * RESULT_URL and HISTORY_URL hold the same address, so both names reach one endpoint.
     */
    public static final String RESULT_URL= "https://exams.example/app/school_experts/result_description.php";
    public static final String HISTORY_URL= "https://exams.example/app/school_experts/result_description.php";
    public static final String STATE_URL= "https://exams.example/app/school_experts/state.php";
    public static final String CATEGORY_URL= "https://exams.example/app/school_experts/category.php";
    public static final String NOTICE_URL= "https://exams.example/app/school_experts/notice.php";
    /**
     * MAIN_HISTORY_URL and MAIN_RESULT_HISTORY_URL below differ only in word order, and each names
     * its own address.
     */
    public static final String MAIN_HISTORY_URL= "https://exams.example/app/school_experts/main_history_result.php";
    public static final String DURATION_URL= "https://exams.example/app/school_experts/fetch_timer_duration.php";
    /**
     * The double underscore is part of this constant's name, so callers must spell it that way; it
     * is a separate address from DURATION_URL.
     */
    public static final String FETCH_DURATION__URL= "https://exams.example/app/school_experts/fetch_duration.php";
    public static final String PRACTICE_HISTORY_URL="https://exams.example/app/school_experts/practice_result_history.php";
    public static final String MAIN_RESULT_HISTORY_URL="https://exams.example/app/school_experts/main_result_history.php";
}
