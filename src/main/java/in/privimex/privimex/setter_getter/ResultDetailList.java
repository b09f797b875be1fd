/*
 * Holds one question's row in an exam result as six strings: number, text, marks, the user's
 * answer, the correct answer and the result. ResultDetailFragment builds one per element of the
 * exam_result_history array, passing the sno, question, marks, user_response, correct_ans and
 * result fields in that order, and hands the list to its adapter.
 */
package in.privimex.privimex.setter_getter;

public class ResultDetailList {

    /**
     * Package access lets other classes in setter_getter change these fields directly, without
     * going through the constructor.
     */
    String str_result_qNo, str_result_question, str_result_marks, str_result_user_answer, str_result_correct_answer, str_result_response;

    public ResultDetailList(String str_result_qNo, String str_result_question, String str_result_marks, String str_result_user_answer, String str_result_correct_answer, String str_result_response) {
        this.str_result_qNo = str_result_qNo;
        this.str_result_question = str_result_question;
        this.str_result_marks = str_result_marks;
        this.str_result_user_answer = str_result_user_answer;
        this.str_result_correct_answer = str_result_correct_answer;
        this.str_result_response = str_result_response;
    }

    public String getStr_result_qNo() {
        return str_result_qNo;
    }

    public String getStr_result_question() {
        return str_result_question;
    }

    public String getStr_result_marks() {
        return str_result_marks;
    }

    public String getStr_result_user_answer() {
        return str_result_user_answer;
    }

    public String getStr_result_correct_answer() {
        return str_result_correct_answer;
    }

    /**
     * Returns the text of the JSON "result" field as received, with no interpretation.
     */
    public String getStr_result_response() {
        return str_result_response;
    }
}
