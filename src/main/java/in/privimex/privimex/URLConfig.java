/*
 * Holds one base address shared by the exam server endpoints.
 */
package in.privimex.privimex;

public class URLConfig {

	public static final String SCHOOL_EXPERTS_URL = "https://exams.example/app/school_experts/";

}
