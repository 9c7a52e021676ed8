package unnamed;

/**
 * Base URLs of the HostType hosts; the base comes from the "study.api" system property.
 */
public class HostUrls {
    private static final String BASE = System.getProperty("study.api", "http://localhost:8080/");
    public static final String USER_CENTER = BASE + "usercenter/";
    public static final String TODO = BASE + "todo/";
    public static final String KNOWLEDGE_BASE = BASE + "knowledgebase/";
    public static final String MSG = BASE + "msg/";
    public static final String ENTERPRISE = BASE + "enterprise/";
    public static final String PROJECTS = BASE + "projects/";
    public static final String TOOLS = BASE + "tools/";
}
