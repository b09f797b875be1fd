/*
 * Holds one practice-history entry as six strings: exam, class, subject and topic names, the exam
 * date and an id. Its shape and order match MainHistoryList, but it is a separate type, so the
 * compiler never lets one be passed where the other is expected.
 */
package in.privimex.privimex.setter_getter;

public class PracticeHistoryList {

    private String practice_history_exam_name, practice_history_class_name, practice_history_subject_name, practice_history_topic_name, practice_history_exam_date, practice_history_id;

    /**
     * All arguments are Strings bound by position, with the id last. Swapped arguments compile and
     * are stored in the wrong fields.
     */
    public PracticeHistoryList(String practice_history_exam_name, String practice_history_class_name, String practice_history_subject_name, String practice_history_topic_name, String practice_history_exam_date, String practice_history_id) {
        this.practice_history_exam_name = practice_history_exam_name;
        this.practice_history_class_name = practice_history_class_name;
        this.practice_history_subject_name = practice_history_subject_name;
        this.practice_history_topic_name = practice_history_topic_name;
        this.practice_history_exam_date = practice_history_exam_date;
        this.practice_history_id = practice_history_id;
    }

    public String getPractice_history_exam_name() {
        return practice_history_exam_name;
    }

    public String getPractice_history_class_name() {
        return practice_history_class_name;
    }

    public String getPractice_history_subject_name() {
        return practice_history_subject_name;
    }

    public String getPractice_history_topic_name() {
        return practice_history_topic_name;
    }

    public String getPractice_history_exam_date() {
        return practice_history_exam_date;
    }

    /**
     * The id comes back as text exactly as passed to the constructor.
     */
    public String getPractice_history_id() {
        return practice_history_id;
    }
}
