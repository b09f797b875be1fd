/*
 * Holds a summary of one history entry as six strings: exam, class, subject and topic names, the
 * exam date and an id. The strings are fixed at construction and read through getters.
 */
package in.privimex.privimex.setter_getter;

public class MainHistoryList {

    /**
     * All six fields are private and have no setters, so the constructor is the only way to set
     * them.
     */
    private String main_history_exam_name, main_history_class_name, main_history_subject_name, main_history_topic_name, main_history_exam_date, main_history_id;

    /**
     * Every parameter is a String taken by position, with the id last, so a caller filling this
     * from JSON must keep this exact order.
     */
    public MainHistoryList(String main_history_exam_name, String main_history_class_name, String main_history_subject_name, String main_history_topic_name, String main_history_exam_date, String main_history_id) {
        this.main_history_exam_name = main_history_exam_name;
        this.main_history_class_name = main_history_class_name;
        this.main_history_subject_name = main_history_subject_name;
        this.main_history_topic_name = main_history_topic_name;
        this.main_history_exam_date = main_history_exam_date;
        this.main_history_id = main_history_id;
    }

    public String getMain_history_exam_name() {
        return main_history_exam_name;
    }

    public String getMain_history_class_name() {
        return main_history_class_name;
    }

    public String getMain_history_subject_name() {
        return main_history_subject_name;
    }

    public String getMain_history_topic_name() {
        return main_history_topic_name;
    }

    public String getMain_history_exam_date() {
        return main_history_exam_date;
    }

    /**
     * The id is returned as the stored text, not as a number.
     */
    public String getMain_history_id() {
        return main_history_id;
    }
}
