package zsz.com.simplepinyin;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
