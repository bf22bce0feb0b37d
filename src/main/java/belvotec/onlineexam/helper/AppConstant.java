/*
 * Holds process-wide mutable static state that screens share: storage paths built from the
 * directory StorageUtils reports, server addresses, exam settings, the current student, answer and
 * mark collections for the exam in progress, and news and tip lists. Only the six book and folder
 * paths at the end are final, so any screen can change a value that the others then read.
 * Everything returns to these initial values when the process restarts. Several fields stay null
 * until code elsewhere assigns them.
 */
package belvotec.onlineexam.helper;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AppConstant {
    public static int SDK_VERSION;
    public static boolean IS_PERMISSION_GRANTED = false;
    public static Object obj;
    public static String key = "YOUR_KEY";
    public static String server_url;
    public static String Server_Phone_No;
    public static String Server_SMS_Receiver;
    /**
     * This is computed once, when the class loads. The paths below are built from it in
     * declaration order, so it must stay above them. For example, if the reported directory were
     * /sdcard, MY_PATH would become /sdcard/system_ibps/ibpsdb.sqlite.
     */
    public static String DB_PATH = StorageUtils.getpathCorrect() + "/";
    public static String DB_NAME = "ibpsdb.sqlite";
    public static String image_dir, userName;
    @SuppressLint("SdCardPath")
    public static String file = DB_PATH + "system_ibps/m.cs";
    public static String file_name = DB_PATH + "system_ibps/.iitjee.cs";
    public static String version_file_name = DB_PATH + "system_ibps/.iitjee_version.txt";
    public static String MY_PATH = DB_PATH + "system_ibps/" + DB_NAME;
    public static boolean APILEVEL = false;
    public static String server_mail = "contact@appvendor.example";
    public static String App_type = new String();
    public static String contact1, contact2, contact3;
    public static int back_count = 0;
    /**
     * The value is in milliseconds: 5 * 1000 gives five seconds.
     */
    public static long TIMEOUT = 5 * 1000;
    public static int total_questions = 0;
    public static float exam_time = 0;
    public static String selected_subject = "";
    public static String selected_exam1 = "";
    public static float negative_marks = 0;
    public static boolean r_flag = true;
    /**
     * One shared student object is created at load and then reused by every screen.
     */
    public static StudentModel student = new StudentModel();
    public static ArrayList<ExamModel> elist = new ArrayList<ExamModel>();
    public static ArrayList<ExamModel> updatelist = new ArrayList<ExamModel>();
    public static boolean insertion_flag = false;
    public static boolean copy_flag = false;
    public static boolean back_flag = false;
    public static int last_exam_id = 0;
    public static int qcount = 0;
    public static ArrayList<String> user_ans = new ArrayList<String>();
    /**
     * This is a raw list, so readers must cast its elements themselves.
     */
    public static ArrayList correct_ans = new ArrayList();
    public static ArrayList<String> sublist = new ArrayList<String>();
    public static HashMap<String, ArrayList<ChapterModel>> sub_exam_list_map = new HashMap<String, ArrayList<ChapterModel>>();
    public static float totalMarks = 0;
    public static float obtainedMarks = 0;
    public static float marks_percentage = 0;
    public static ArrayList<String> adlist = new ArrayList<String>();
    public static boolean resultview = false;
    public static long daytime = 0;
    public static String attended_string = new String();
    public static String answered_string = new String();
    public static int solved_question = 0;
    public static boolean data_check_flag = false;
    /**
     * These maps are keyed by Integer and hold raw ArrayList values, so elements need casts when
     * read.
     */
    public static HashMap<Integer, ArrayList> mapuserans = new HashMap<Integer, ArrayList>();
    public static HashMap<Integer, ArrayList> mapcorrectans = new HashMap<Integer, ArrayList>();
    public static HashMap<Integer, Float> mapMarks = new HashMap<Integer, Float>();
    public static String jsonDailyQuotes = DB_PATH + "system_ibps/DailyQuote.cs";
    public static String news_data = DB_PATH + "system_ibps/NewsOpni.html";
    // Quotes of the day format Text file
    public static String serverURLForQuotes = "http://appvendor.example/AppGateway/compt/Jee/QuotesNewView.txt";
    // News page in HTML format
    public static String serverURLForNews = "http://appvendor.example/AppGateway/compt/Jee/NewsOpni.html";
    public static boolean pingConnection = true;
    public static boolean internetFlag = false;
    public static String notification;
    /**
     * These remain null until assigned, so readers must check for null or run after whatever fills
     * them.
     */
    public static ArrayList<NewsModel> newslist;
    public static ArrayList<TipModel> tiplist;
    public static String news_date, tip_date;
    public static String selected_exam;
    public static String selected_test, selected_chapter;
    public static int selected_test_Id;
    public static String study_chapter, study_subject;
    public static ArrayList<Integer> questionMarks;
    public static List<Integer> perQuestionMark;
    public static List<QuestionModel> qlist;
    public static String currentVideoId;
    public static LinkedList<String> videoIdList;
    public static boolean flag_n = false;
    public static String question_key = "YOUR_QUESTION_KEY";
    public static final String bookPath = "http://www.appvendor.example/JEE/Books/";
    public static final String bookUpdatePath = "http://www.appvendor.example/bookreader/ibpsupdatelist.php";
    /**
     * The folder paths below all sit under DB_PATH/system_ibps and end with a slash, ready for a
     * file name to be appended.
     */
    public static final String homeWorkPath = AppConstant.DB_PATH + "system_ibps/books/";
    public static final String notesPath = AppConstant.DB_PATH + "system_ibps/notes/";
    public static final String syllabusPath = AppConstant.DB_PATH + "system_ibps/syllabus/";
    public static final String oldquestionpaperpath = AppConstant.DB_PATH + "system_ibps/oldquestionpaper/";
}
