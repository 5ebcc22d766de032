package icons;

/** The banners' icons (R.drawable), under the name that the banner styles read them by. */
public final class Icons {
    private Icons() {
    }

    public static final int INFORMATION = com.jalverex.fever.R.drawable.ic_banner_information;
    public static final int URGENCY = com.jalverex.fever.R.drawable.ic_banner_urgency;
}
