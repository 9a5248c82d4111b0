/*
 * Holds view and value identifiers as int constants in one final class with no instance state, for
 * code that refers to them by name. Most fields are fixed literals; others copy the matching field
 * of R.id, so those follow whatever the generated resources hold. The fields fall into two blocks:
 * lowercase and camel-case names first, then uppercase names.
 */
package app.resource;

/**
 * Has only static constants, so callers read the fields directly without creating an instance.
 */
public final class ResourceIds {
	/**
	 * A static final int set from a literal is a compile-time constant. Java copies its value into
	 * each class that reads it, so changing a literal here has no effect on callers until they are
	 * recompiled too.
	 */
	public static final int action0 = 2131230825;
	public static final int action_bar = 2131230827;
	public static final int action_bar_activity_content = 2131230828;
	public static final int action_bar_container = 2131230829;
	public static final int action_bar_root = 2131230830;
	public static final int action_bar_spinner = 2131230831;
	public static final int action_bar_subtitle = 2131230832;
	public static final int action_bar_title = 2131230833;
	public static final int action_container = 2131230837;
	public static final int action_context_bar = 2131230838;
	public static final int action_divider = 2131230839;
	public static final int action_image = 2131230841;
	public static final int action_menu_divider = 2131230842;
	public static final int action_menu_presenter = 2131230843;
	public static final int action_mode_bar = 2131230844;
	public static final int action_mode_bar_stub = 2131230845;
	public static final int action_mode_close_button = 2131230846;
	public static final int action_text = 2131230854;
	public static final int actions = 2131230856;
	public static final int activity_chooser_view_content = 2131230857;
	public static final int add = 2131230859;
	public static final int alertTitle = 2131230862;
	public static final int always = 2131230864;
	public static final int async = 2131230867;
	public static final int beginning = 2131230871;
	public static final int blocking = 2131230872;
	public static final int bottom = 2131230875;
	public static final int buttonPanel = 2131230883;
	public static final int cancel_action = 2131230884;
	public static final int checkbox = 2131230892;
	public static final int chronometer = 2131230896;
	public static final int collapseActionView = 2131230901;
	public static final int content = 2131230904;
	public static final int contentPanel = 2131230905;
	/**
	 * Unlike the literal fields around it, this one takes its value from R.id, so it changes
	 * whenever the resource build assigns that id a different number.
	 */
	public static final int countryCodeHolder = R.id.countryCodeHolder;
	public static final int custom = 2131230909;
	public static final int customPanel = 2131230910;
	public static final int decor_content_parent = 2131230914;
	public static final int default_activity_button = 2131230915;
	public static final int disableHome = 2131230924;
	/**
	 * Another R.id copy. Its value comes from the generated resources, not from this file.
	 */
	public static final int editText_search = R.id.editText_search;
	public static final int edit_query = 2131230930;
	public static final int end = 2131230931;
	public static final int end_padder = 2131230932;
	public static final int expand_activities_button = 2131230938;
	public static final int expanded_menu = 2131230939;
	/**
	 * Copies R.id.fastscroll. Code that looks it up gets the same number as code that uses R.id
	 * directly.
	 */
	public static final int fastscroll = R.id.fastscroll;
	public static final int forever = 2131230957;
	public static final int group_divider = 2131230963;
	public static final int home = 2131230968;
	public static final int homeAsUp = 2131230969;
	public static final int icon = 2131230970;
	public static final int icon_group = 2131230971;
	public static final int ifRoom = 2131230973;
	public static final int image = 2131230974;
	/**
	 * The R.id copies cluster here and further down; they change with the resource build, while
	 * the literals beside them stay fixed.
	 */
	public static final int imageView_arrow = R.id.imageView_arrow;
	public static final int image_flag = R.id.image_flag;
	public static final int img_clear_query = R.id.img_clear_query;
	public static final int img_dismiss = R.id.img_dismiss;
	public static final int info = 2131230980;
	public static final int italic = 2131230982;
	public static final int item_touch_helper_previous_elevation = 2131230983;
	public static final int left = 2131230986;
	public static final int line1 = 2131230988;
	public static final int line3 = 2131230989;
	public static final int linear_flag_border = R.id.linear_flag_border;
	public static final int linear_flag_holder = R.id.linear_flag_holder;
	public static final int listMode = 2131230993;
	public static final int list_item = 2131230994;
	public static final int media_actions = 2131230999;
	public static final int message = 2131231001;
	public static final int middle = 2131231002;
	public static final int multiply = 2131231030;
	public static final int never = 2131231043;
	public static final int none = 2131231052;
	public static final int normal = 2131231053;
	public static final int notification_background = 2131231054;
	public static final int notification_main_column = 2131231055;
	public static final int notification_main_column_container = 2131231056;
	public static final int parentPanel = 2131231064;
	/**
	 * Copies R.id.preferenceDivider, so it always matches the generated id.
	 */
	public static final int preferenceDivider = R.id.preferenceDivider;
	public static final int progress_circular = 2131231073;
	public static final int progress_horizontal = 2131231074;
	public static final int radio = 2131231075;
	/**
	 * Copies R.id.recycler_countryDialog, so it always matches the generated id.
	 */
	public static final int recycler_countryDialog = R.id.recycler_countryDialog;
	public static final int right = 2131231077;
	public static final int right_icon = 2131231078;
	public static final int right_side = 2131231079;
	/**
	 * The three names starting rl here are R.id copies, but rl_title further down is a fixed
	 * literal, so the two kinds sit side by side.
	 */
	public static final int rlClickConsumer = R.id.rlClickConsumer;
	public static final int rl_holder = R.id.rl_holder;
	public static final int rl_query_holder = R.id.rl_query_holder;
	public static final int rl_title = 2131231083;
	public static final int screen = 2131231088;
	public static final int scrollIndicatorDown = 2131231090;
	public static final int scrollIndicatorUp = 2131231091;
	public static final int scrollView = 2131231092;
	public static final int search_badge = 2131231098;
	public static final int search_bar = 2131231099;
	public static final int search_button = 2131231100;
	public static final int search_close_btn = 2131231101;
	public static final int search_edit_frame = 2131231102;
	public static final int search_go_btn = 2131231104;
	public static final int search_mag_icon = 2131231105;
	public static final int search_plate = 2131231106;
	public static final int search_src_text = 2131231108;
	public static final int search_voice_btn = 2131231109;
	public static final int select_dialog_listview = 2131231110;
	public static final int shortcut = 2131231113;
	public static final int showCustom = 2131231114;
	public static final int showHome = 2131231115;
	public static final int showTitle = 2131231116;
	public static final int spacer = 2131231124;
	public static final int split_action_bar = 2131231125;
	public static final int src_atop = 2131231128;
	public static final int src_in = 2131231129;
	public static final int src_over = 2131231130;
	public static final int start = 2131231132;
	public static final int status_bar_latest_event_content = 2131231133;
	public static final int submenuarrow = 2131231135;
	public static final int submit_area = 2131231136;
	public static final int tabMode = 2131231137;
	public static final int tag_transition_group = 2131231143;
	public static final int tag_unhandled_key_event_manager = 2131231144;
	public static final int tag_unhandled_key_listeners = 2131231145;
	public static final int text = 2131231148;
	public static final int text2 = 2131231149;
	public static final int textSpacerNoButtons = 2131231151;
	public static final int textSpacerNoTitle = 2131231152;
	/**
	 * The five textView names from here down all copy R.id fields. The plain text and title names
	 * near them use fixed literals instead.
	 */
	public static final int textView_code = R.id.textView_code;
	public static final int textView_countryName = R.id.textView_countryName;
	public static final int textView_noresult = R.id.textView_noresult;
	public static final int textView_selectedCountry = R.id.textView_selectedCountry;
	public static final int textView_title = R.id.textView_title;
	public static final int time = 2131231164;
	public static final int title = 2131231165;
	public static final int titleDividerNoCustom = 2131231166;
	public static final int title_template = 2131231167;
	public static final int top = 2131231169;
	public static final int topPanel = 2131231170;
	public static final int uniform = 2131231180;
	public static final int up = 2131231182;
	public static final int useLogo = 2131231184;
	public static final int withText = 2131231192;
	public static final int wrap_content = 2131231194;

	/**
	 * The uppercase block starts here. Like the literals above, these are compile-time constants
	 * that Java copies into callers.
	 */
	public static final int AFRIKAANS = 2131230720;
	public static final int ARABIC = 2131230722;
	public static final int BENGALI = 2131230723;
	public static final int CENTER = 2131230726;
	public static final int CHINESE_SIMPLIFIED = 2131230727;
	public static final int CHINESE_TRADITIONAL = 2131230728;
	public static final int CZECH = 2131230730;
	public static final int DANISH = 2131230731;
	public static final int DUTCH = 2131230732;
	public static final int ENGLISH = 2131230733;
	public static final int FARSI = 2131230734;
	public static final int FIXED_LINE = 2131230735;
	public static final int FIXED_LINE_OR_MOBILE = 2131230736;
	public static final int FRENCH = 2131230737;
	public static final int GERMAN = 2131230739;
	public static final int GREEK = 2131230740;
	public static final int GUJARATI = 2131230741;
	public static final int HEBREW = 2131230742;
	public static final int HINDI = 2131230743;
	public static final int INDONESIA = 2131230744;
	public static final int ITALIAN = 2131230745;
	public static final int JAPANESE = 2131230746;
	public static final int KOREAN = 2131230747;
	public static final int LEFT = 2131230748;
	public static final int LOCALE_NETWORK = 2131230749;
	public static final int LOCALE_NETWORK_SIM = 2131230750;
	public static final int LOCALE_ONLY = 2131230751;
	public static final int LOCALE_SIM = 2131230752;
	public static final int LOCALE_SIM_NETWORK = 2131230753;
	public static final int MOBILE = 2131230755;
	public static final int NETWORK_LOCALE = 2131230756;
	public static final int NETWORK_LOCALE_SIM = 2131230757;
	public static final int NETWORK_ONLY = 2131230758;
	public static final int NETWORK_SIM = 2131230759;
	public static final int NETWORK_SIM_LOCALE = 2131230760;
	public static final int PAGER = 2131230761;
	public static final int PERSONAL_NUMBER = 2131230762;
	public static final int POLISH = 2131230763;
	public static final int PORTUGUESE = 2131230764;
	public static final int PREMIUM_RATE = 2131230765;
	public static final int PUNJABI = 2131230766;
	public static final int RIGHT = 2131230767;
	public static final int RUSSIAN = 2131230768;
	public static final int SHARED_COST = 2131230769;
	public static final int SIM_LOCALE = 2131230771;
	public static final int SIM_LOCALE_NETWORK = 2131230772;
	public static final int SIM_NETWORK = 2131230773;
	public static final int SIM_NETWORK_LOCALE = 2131230774;
	public static final int SIM_ONLY = 2131230775;
	public static final int SLOVAK = 2131230776;
	public static final int SPANISH = 2131230777;
	public static final int SWEDISH = 2131230778;
	public static final int TOLL_FREE = 2131230780;
	public static final int TURKISH = 2131230783;
	public static final int UAN = 2131230784;
	public static final int UKRAINIAN = 2131230785;
	public static final int UNKNOWN = 2131230786;
	public static final int UZBEK = 2131230787;
	public static final int VIETNAMESE = 2131230788;
	public static final int VOICEMAIL = 2131230789;
	/**
	 * Closes the uppercase block. Any new field added here with a literal value stays fixed and
	 * does not follow R.id.
	 */
	public static final int VOIP = 2131230790;

}
