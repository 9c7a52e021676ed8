package android.support.v4.app;

/** Stand-in for the support-library Fragment type: arouter-compiler looks the name up, this androidx build has none. */
public class Fragment {
}
