package unnamed;

/**
 * Base URLs of the HostType hosts; the base comes from the "study.api" system property.
 */
public class kj {
    private static final String BASE = System.getProperty("study.api", "http://localhost:8080/");
    public static final String a = BASE + "usercenter/";
    public static final String b = BASE + "todo/";
    public static final String c = BASE + "knowledgebase/";
    public static final String d = BASE + "msg/";
    public static final String e = BASE + "enterprise/";
    public static final String f = BASE + "projects/";
    public static final String g = BASE + "tools/";
}
