/*
 * Holds one exam's details as eleven strings, all set once by the constructor and read back
 * through getters. With no setters, an instance never changes after it is built. Counts,
 * durations, dates and times are kept as the text passed in, so callers parse them as needed.
 */
package in.privimex.privimex.setter_getter;

public class ExamList {

    /**
     * All fields are Strings and are assigned by position, so swapping two constructor arguments
     * still compiles and silently stores values in the wrong fields.
     */
    private String str_exam_name, str_exam_duration, str_exam_date, str_exam_subject, str_total_question,
            str_terms, str_exam_id, str_exam_status, str_exam_next_given_date, str_exam_batch_time,
            str_exam_time_reduction;

    /**
     * Arguments are stored as given without checks, so a null argument comes back as null from its
     * getter.
     */
    public ExamList(String str_exam_name, String str_exam_duration, String str_exam_date, String str_exam_subject,
                    String str_total_question, String str_terms, String str_exam_id, String str_exam_status,
                    String str_exam_next_given_date, String str_exam_batch_time, String str_exam_time_reduction) {
        this.str_exam_name = str_exam_name;
        this.str_exam_duration = str_exam_duration;
        this.str_exam_date = str_exam_date;
        this.str_exam_subject = str_exam_subject;
        this.str_total_question = str_total_question;
        this.str_terms = str_terms;
        this.str_exam_id = str_exam_id;
        this.str_exam_status = str_exam_status;
        this.str_exam_next_given_date = str_exam_next_given_date;
        this.str_exam_batch_time = str_exam_batch_time;
        this.str_exam_time_reduction = str_exam_time_reduction;
    }

    /**
     * Each getter returns the stored reference unchanged, with no conversion or default.
     */
    public String getStr_exam_id() {
        return str_exam_id;
    }

    public String getStr_terms() {
        return str_terms;
    }

    public String getStr_exam_name() {
        return str_exam_name;
    }

    public String getStr_exam_duration() {
        return str_exam_duration;
    }

    public String getStr_exam_date() {
        return str_exam_date;
    }

    public String getStr_exam_subject() {
        return str_exam_subject;
    }

    public String getStr_total_question() {
        return str_total_question;
    }

    public String getStr_exam_status() {
        return str_exam_status;
    }

    public String getStr_exam_next_given_date() {
        return str_exam_next_given_date;
    }

    public String getStr_exam_batch_time() {
        return str_exam_batch_time;
    }

    public String getStr_exam_time_reduction() {
        return str_exam_time_reduction;
    }
}
