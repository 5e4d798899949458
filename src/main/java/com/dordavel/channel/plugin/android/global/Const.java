/*
 * Holds the SDK's shared constants: reserved row keys, intent extra keys, request and result
 * codes, wire and socket field names, HTTP header names, and String.format templates for URLs,
 * user agents and durations. Every member is public static final. Each primitive or String member
 * is a compile-time constant that the compiler copies into each caller, so changing a value needs
 * those callers rebuilt. SYSTEM_LANGUAGES is the one array. Each template must be filled through
 * String.format with exactly the number and kinds of arguments its placeholders declare, or
 * formatting throws.
 */
package com.dordavel.channel.plugin.android.global;

public class Const {
  public static final String DESC = "DESC";

  /**
   * The four reserved keys are the top four long values, from Long.MAX_VALUE - 3 up to
   * Long.MAX_VALUE. All of them are above MESSAGE_PRIMARY_KEY_MAX, so none can equal a key at or
   * below that bound. That leaves the 996 values from MAX - 999 to MAX - 4 unassigned here.
   */
  public static final long HANDLING_BUTTON_PRIMARY_KEY = Long.MAX_VALUE - 3;
  public static final long TYPING_PRIMARY_KEY = Long.MAX_VALUE - 2;
  public static final long FAILED_FILE_PRIMARY_KEY = Long.MAX_VALUE - 1;
  public static final long SENDING_FILE_PRIMARY_KEY = Long.MAX_VALUE;
  public static final long MESSAGE_PRIMARY_KEY_MAX = Long.MAX_VALUE - 1000;

  /**
   * Holds the same codes as KOREAN, ENGLISH and JAPANESE below, in the order ko, en, ja.
   */
  public static final String[] SYSTEM_LANGUAGES = { "ko", "en", "ja" };

  public static final String USER_CHAT_HANDLING_FOLLOW_UP_MANDATORY = "followUpMandatory";
  public static final String USER_CHAT_HANDLING_ALF = "alf";
  public static final String USER_CHAT_HANDLING_WORKFLOW = "workflow";
  public static final String USER_CHAT_HANDLING_COLLECT_USER_REPLY = "collectUserReply";
  public static final String USER_CHAT_HANDLING_WAITING_TO_START_CHAT = "waitingToStartChat";
  public static final String USER_CHAT_STATE_CLOSED = "closed";
  public static final String USER_CHAT_LOG_ACTION_CLOSE = "close";

  public static final String AWAY_OPTION_ACTIVE = "active";
  public static final String AWAY_OPTION_DISABLED = "disabled";
  public static final String AWAY_OPTION_HIDDEN = "hidden";

  public static final int PHOTO_SELECT_LIMIT = 20;
  public static final String PHOTO_INTENT_KEY = "PHOTO_INTENT_KEY";

  // About Message
  public static final int MESSAGE_FETCH_LIMIT = 30;

  // Download
  public static final int DOWNLOAD_COMPLETE = 0;
  /**
   * The three download outcomes are the distinct ints 0, 1 and 2, so callers can switch on them
   * without overlap.
   */
  public static final int DOWNLOAD_CANCEL = 1;
  public static final int DOWNLOAD_FAILED = 2;

  public static final String EXTERNAL_DOWNLOAD_PATH = "ChannelPlugin";

  public static final int COLUMNS_PHOTO_PICKER = 3;

  // Requests
  public static final int REQUEST_CHAT = 21;
  public static final int REQUEST_PHOTO = 902;
  public static final int REQUEST_PHOTO_TIRAMISU = 903;

  public static final int REQUEST_TAKE_PHOTO = 3000;
  public static final int REQUEST_PHOTO_ALBUM = 3001;

  public static final int REQUEST_WEB_VIEW_FILE_UPLOAD = 4000;
  public static final int REQUEST_FILE_PICKER = 4001;

  public static final int REQUEST_CHANGE_LANGUAGE = 5001;

  public static final int REQUEST_PUSH_MESSAGE = 999998;

  public static final int RESULT_CHAT_OPEN_NEW_CHAT = 22;

  public static final int RESULT_PHOTO = 12;

  public static final int RESULT_CHAT_BLOCK_ERROR = 23;

  public static final String REQUEST_CODE_INTENT_KEY = "REQUEST_CODE_INTENT_KEY";

  // Extra
  public static final String EXTRA_CHAT_PRESET_MESSAGE = "chatPresetMessage";
  public static final String EXTRA_HANDLE_OPEN_CHAT = "handleOpenChat";
  public static final String EXTRA_URL = "url";
  public static final String EXTRA_FILE_NAME = "filename";
  public static final String EXTRA_ATTACHMENT_ID = "attachementId";
  public static final String EXTRA_STORAGE_ID = "storageId";
  public static final String EXTRA_IMAGE = "image";
  public static final String EXTRA_MESSAGE = "message";
  public static final String EXTRA_SOUND = "sound";
  public static final String EXTRA_CHANNEL_ID = "channelId";
  public static final String EXTRA_CHAT_TYPE = "chatType";
  public static final String EXTRA_CHAT_ID = "chatId";
  public static final String EXTRA_PROVIDER = "provider";
  public static final String EXTRA_HOST_APP_INTENT = "host_app_intent";
  public static final String EXTRA_REDIRECT_ANIMATED = "animated";
  public static final String EXTRA_PROFILE_KEY = "EXTRA_PROFILE_KEY";
  public static final String EXTRA_PROFILE_VALUE = "EXTRA_PROFILE_VALUE";
  public static final String EXTRA_START_AT = "EXTRA_START_AT";
  public static final String EXTRA_PERSON_TYPE = "personType";
  public static final String EXTRA_PERSON_ID = "personId";
  public static final String EXTRA_AVATAR_URL = "avatarUrl";
  public static final String EXTRA_TYPE = "EXTRA_TYPE";
  public static final String EXTRA_PAGE = "page";
  public static final String EXTRA_BLOCK_ERROR_STATE = "errorState";
  public static final String EXTRA_WORKFLOW_ID = "workflowId";
  public static final String EXTRA_ENTERED_FROM_OPEN_WORKFLOW = "EXTRA_ENTERED_FROM_OPEN_WORKFLOW";
  public static final String EXTRA_ACTION = "EXTRA_ACTION";
  public static final String EXTRA_MESSAGE_ID = "EXTRA_MESSAGE_ID";

  // Profile
  public static final String PROFILE_TYPE_NUMBER = "number";
  public static final String PROFILE_TYPE_DATE = "date";
  public static final String PROFILE_TYPE_BOOLEAN = "boolean";
  /**
   * Fills four %s slots in order: path, utm_source, utm_content and utm_channel_id. For example,
   * format(UTM_URL, "p", "s", "c", "7") gives
   * host/p/?utm_source=s&utm_medium=plugin&utm_campaign=android&utm_content=c&utm_channel_id=7.
   * Medium and campaign are fixed, and String.format does not URL-encode the arguments.
   */
  public static final String UTM_URL =
    "https://channel.io/%s/?utm_source=%s&utm_medium=plugin&utm_campaign=android&utm_content=%s&utm_channel_id=%s";

  //utm
  public static final String UTM_PATH_POWERED_BY = "powered_by";
  // Request Headers
  public static final String X_SESSION = "x-session";
  public static final String X_CHANNEL_SDK = "x-channel-sdk";
  public static final String X_HOST_APP = "x-host-app";
  /**
   * Standard HTTP header names. The ENGLISH, KOREAN and JAPANESE values below are two-letter ISO
   * 639-1 codes of the kind this header carries.
   */
  public static final String ACCEPT_LANGUAGE = "Accept-Language";

  public static final String ENGLISH = "en";
  public static final String KOREAN = "ko";
  public static final String JAPANESE = "ja";

  public static final String PROFILE_NAME_KEY = "name";
  public static final String PROFILE_AVATAR_URL_KEY = "avatarUrl";
  public static final String PROFILE_MOBILE_NUMBER_KEY = "mobileNumber";
  public static final String PROFILE_EMAIL_KEY = "email";

  // Packages
  public static final String PACKAGE_NAME = "com.dordavel.channel.plugin.android";

  // Entities
  public static final String USER = "user";
  public static final String BOT = "bot";
  public static final String MANAGER = "manager";
  public static final String MESSAGE = "message";
  public static final String CHANNEL = "channel";
  public static final String USER_CHAT = "userChat";
  public static final String CHAT_SESSION = "chatSession";
  public static final String CHANNEL_OPERATION = "channelOperation";
  public static final String TEAM = "team";

  // default error
  public static final String ERROR_UNKNOWN = "Unknown error";

  // properties
  public static final String PROPERTY_PAGE = "page";

  // Device-related properties
  public static final String SYS_PROPERTY_PLUGIN_VERSION = "pluginVersion";
  public static final String SYS_PROPERTY_SCREEN_WIDTH = "screenWidth";
  public static final String SYS_PROPERTY_SCREEN_HEIGHT = "screenHeight";
  public static final String SYS_PROPERTY_URL = "url";

  /**
   * This is a Java system property name, not a header value: on Android,
   * System.getProperty("http.agent") returns the platform's default user-agent string.
   */
  public static final String DEFAULT_ANDROID_USER_AGENT = "http.agent";

  public static final String HEADER_USER_AGENT = "User-Agent";
  public static final String HEADER_COOKIE = "Cookie";
  /**
   * Both user-agent templates take three %s values; the third follows "ChannelSDK/". The two
   * differ only in the " Mobile" token, so with "A", "B", "1" they give "A B Mobile ChannelSDK/1"
   * and "A B ChannelSDK/1".
   */
  public static final String FORMAT_USER_AGENT_MOBILE = "%s %s Mobile ChannelSDK/%s";
  public static final String FORMAT_USER_AGENT_NOT_MOBILE = "%s %s ChannelSDK/%s";
  /**
   * Joins two values with a slash: "X" and "2.0" give "X/2.0".
   */
  public static final String FORMAT_USER_AGENT_MOBILE_APP_INFO = "%s/%s";
  /**
   * Prefixes a single value: "abc" gives "android-abc".
   */
  public static final String FORMAT_PUSH_TOKENS_KEY = "android-%s";

  public static final String CHAT_CONTENT_USER_CHAT = "USER_CHAT";
  public static final String CHAT_CONTENT_SUPPORT_BOT = "SUPPORT_BOT";
  public static final String CHAT_CONTENT_NONE = "NONE";
  public static final String TYPING_START = "start";
  public static final String TYPING_STOP = "stop";
  public static final String PAGE_VIEW_EVENT_NAME = "PageView";
  public static final boolean DEFAULT_SETTINGS_HIDE_POPUP = false;
  public static final boolean DEFAULT_SETTINGS_TRACK_DEFAULT_EVENT = true;

  public static final int LOUNGE_PREVIEW_MAX_CHATS = 3;

  // Thumbnail URL
  public static final String FORMAT_THUMB_LEGACY_URL = "%s/thumb/%dx%d,cover/%s";
  /**
   * Takes, in order, a base URL, a chat id, two integers for the style and a key. For example,
   * (base, "c1", 200, 100, "k") gives
   * base/cht/v1/front/user-chats/c1/messages/thumb?style=200x100&key=k. A float or double for
   * either %d throws IllegalFormatConversionException, and the key is inserted as-is.
   * FORMAT_FILE_ORIGIN_URL below takes only base, chat id and key.
   */
  public static final String FORMAT_THUMB_URL =
    "%s/cht/v1/front/user-chats/%s/messages/thumb?style=%dx%d&key=%s";
  // Origin File URL
  public static final String FORMAT_FILE_ORIGIN_URL =
    "%s/cht/v1/front/user-chats/%s/messages/file?key=%s";

  // socket field
  public static final String FIELD_SOCKET_ID = "id";
  public static final String FIELD_SOCKET_TYPE = "type";
  public static final String FIELD_SOCKET_ENTITY = "entity";
  public static final String FIELD_SOCKET_REFERS = "refers";

  public static final String FIELD_SOCKET_BOT = "bot";
  public static final String FIELD_SOCKET_MANAGER = "manager";
  public static final String FIELD_SOCKET_CHAT_SESSION = "chatSession";
  public static final String FIELD_SOCKET_MESSAGE = "message";
  public static final String FIELD_SOCKET_USER_CHAT = "userChat";
  public static final String FIELD_SOCKET_USER = "user";
  public static final String FIELD_SOCKET_CHANNEL_OPERATION = "channelOperation";
  public static final String FIELD_SOCKET_TEAM = "team";

  // fields
  public static final String FIELD_PAGE = "page";
  public static final String FIELD_PLAIN_TEXT = "plainText";
  public static final String FIELD_REQUEST_ID = "requestId";
  public static final String FIELD_FILES = "files";
  public static final String FIELD_UNSUBSCRIBE_EMAIL = "unsubscribeEmail";
  public static final String FIELD_UNSUBSCRIBE_TEXTING = "unsubscribeTexting";

  public static final String FIELD_FORM_TYPE = "type";
  public static final String FIELD_FORM_INPUTS = "inputs";
  public static final String FIELD_FORM_VALUE = "value";
  public static final String FIELD_HANDLING = "handling";
  public static final String FIELD_USER_CHAT_PROFILE = "userChatProfile";

  /**
   * Anchored at both ends with one capture group for the index. "inputs[3].value" matches with
   * group 1 = "3", while "inputs[].value" and "inputs[3].value2" do not match. The bare "]" needs
   * no escape outside a character class.
   */
  public static final String FORM_VALIDATION_ERROR_REGEX = "^inputs\\[(\\d+)]\\.value$";
  /**
   * Each match is a key, a colon and then text up to just before the next key. The lookahead makes
   * the value stop where a later word contains a colon. Traced on "a:b c:d", this gives "a:b" and
   * then "c:d". On "a:b c", the whole "a:b c" is one match because no later colon follows.
   */
  public static final String REGEX_APP_COMMAND_PLAIN_TEXT = "([^ :]+:[^:]*(?![^ ]*:))";

  // file type
  public static final String FILE_TYPE_IMAGE = "image";
  public static final String FILE_TYPE_VIDEO = "video";

  /**
   * Minutes and seconds are padded to two digits, hours are not. For example, 1 hour, 5 minutes
   * and 3 seconds prints as "1:05:03", and 65 seconds as "1:05".
   */
  public static final String FORMAT_DURATION_HOUR = "%d:%02d:%02d";
  /**
   * The format itself puts no cap on minutes: 62 and 5 print as "62:05".
   */
  public static final String FORMAT_DURATION_MINUTE = "%d:%02d";

  public static final long SENDING_MESSAGE_PRIMARY_KEY_MULTIPLER = 10;

  public static final String DEFAULT_FILE_NAME = "file";
  public static final String PUBLISHER_YOUTUBE = "YouTube";

  public static final String FILE_ICON_PATH = "asset/file-icon/images/%s@2x.png";

  // blocks
  public static final String BLOCK_TYPE_TEXT = "text";
  public static final String BLOCK_TYPE_BULLETS = "bullets";
  public static final String BLOCK_TYPE_CODE = "code";

  // tags
  public static final String TAG_ATTR_KEY_TYPE = "type";
  public static final String TAG_ATTR_KEY_VALUE = "value";
  public static final String TAG_TYPE_BOLD = "b";
  public static final String TAG_TYPE_ITALIC = "i";
  public static final String TAG_TYPE_LINK = "link";

  // tag link
  public static final String LINK_TYPE_URL = "url";
  public static final String LINK_TYPE_EMAIL = "email";
  /**
   * Holds the same string as MANAGER and FIELD_SOCKET_MANAGER, so an equals check on "manager"
   * cannot tell these uses apart.
   */
  public static final String LINK_TYPE_MENTION = "manager";

  // exposureType
  public static final String EXPOSURE_TYPE_FULL_SCREEN = "fullScreen";

  // limit
  public static final int USER_CHATS_LIMIT = 50;
  public static final int COUNT_LIMIT = 99;

  // message state
  public static final String MESSAGE_STATE_REMOVED = "removed";

  // message option
  public static final String MESSAGE_OPTION_DISPLAY_AS_CHANNEL = "displayAsChannel";
  public static final String MESSAGE_OPTION_IMMUTABLE = "immutable";

  // marketingCampaignType
  public static final String MARKETING_TYPE_CAMPAIGN = "campaign";
  public static final String MARKETING_TYPE_ONE_TIME_MSG = "oneTimeMsg";

  // dayOfWeek
  public static final String DAY_OF_WEEK_MON = "mon";
  public static final String DAY_OF_WEEK_TUE = "tue";
  public static final String DAY_OF_WEEK_WED = "wed";
  public static final String DAY_OF_WEEK_THU = "thu";
  public static final String DAY_OF_WEEK_FRI = "fri";
  public static final String DAY_OF_WEEK_SAT = "sat";
  public static final String DAY_OF_WEEK_SUN = "sun";

  /**
   * Differs from ERROR_UNKNOWN only in the capital E, so the two strings are not equal under
   * equals.
   */
  public static final String EXCEPTION_UNKNOWN = "Unknown Error";

  // UserData
  public static final String USER_DATA_LANGUAGE = "language";
  public static final String USER_DATA_TAGS = "tags";
  public static final String USER_DATA_PROFILE = "profile";
  public static final String USER_DATA_PROFILE_ONCE = "profileOnce";
  public static final String USER_DATA_UNSUBSCRIBE_EMAIL = "unsubscribeEmail";
  public static final String USER_DATA_UNSUBSCRIBE_TEXTING = "unsubscribeTexting";

  // messageLinkButton.color
  public static final String MESSAGE_LINK_BUTTON_COBALT = "cobalt";
  public static final String MESSAGE_LINK_BUTTON_GREEN = "green";
  public static final String MESSAGE_LINK_BUTTON_ORANGE = "orange";
  public static final String MESSAGE_LINK_BUTTON_RED = "red";
  public static final String MESSAGE_LINK_BUTTON_PINK = "pink";
  public static final String MESSAGE_LINK_BUTTON_PURPLE = "purple";
  public static final String MESSAGE_LINK_BUTTON_BLACK = "black";

  // bezier
  public static final String BEZIER_CDN_BASE_URL = "https://bezier-cdn.channel.io/";
  /**
   * Concatenated at compile time. The base already ends in a slash, so "close" gives the base
   * followed by "icons/close.svg" with no doubled slash.
   */
  public static final String BEZIER_ICON_URL_FORMAT = BEZIER_CDN_BASE_URL + "icons/%s.svg";

  // emoji
  public static final String EMOJI_BASE_URL =
    "https://cf.channel.io/asset/emoji/images/44/%s.png";

  // App Media
  public static final String APP_MEDIA_INSTAGRAM = "instagram";
  public static final String APP_MEDIA_INSTAGRA_MEDIA_TYPE_IMAGE = "IMAGE";
  public static final String APP_MEDIA_INSTAGRA_MEDIA_TYPE_VIDEO = "VIDEO";
  public static final String APP_MEDIA_INSTAGRA_MEDIA_TYPE_CAROUSEL_ALBUM = "CAROUSEL_ALBUM";

  /**
   * Ends in a dot, so appending a field name yields a dotted path such as "user.profile.name".
   */
  public static final String GLOBAL_NOTATION_USER_PROFILE_PREFIX = "user.profile.";

  public static final String ADAPTER_PAYLOAD_TIME_VISIBILITY_CHANGE = "timeVisibilityChange";

  // BINDING_KEY
  public static final String BINDING_KEY_NAME = GLOBAL_NOTATION_USER_PROFILE_PREFIX+ "name";
  /**
   * Each of these keys is a compile-time constant built from the prefix above, for example
   * "user.profile.email". BINDING_KEY_CSAT does not use that prefix; it spells out its own
   * "userChat.profile." path.
   */
  public static final String BINDING_KEY_EMAIL= GLOBAL_NOTATION_USER_PROFILE_PREFIX+ "email";
  public static final String BINDING_KEY_MOBILE_NUMBER = GLOBAL_NOTATION_USER_PROFILE_PREFIX+ "mobileNumber";
  public static final String BINDING_KEY_CSAT = "userChat.profile.csat";

  public static final String TITLE_TEXT_ALF = "ALF";

  // CSAT Emoji
  public static final String EMOJI_CSAT_MINUS = "-1";
  /**
   * These CSAT values are text keys, not numbers, so "+1" and "-1" are compared as strings.
   */
  public static final String EMOJI_CSAT_PLUS = "+1";
  public static final String EMOJI_CSAT_ANGRY = "angry";
  public static final String EMOJI_CSAT_WHITE_FROWNING_FACE = "white_frowning_face";
  public static final String EMOJI_CSAT_NEUTRAL_FACE = "neutral_face";
  public static final String EMOJI_CSAT_BLUSH = "blush";
  public static final String EMOJI_CSAT_HEART_EYES = "heart_eyes";

  public static final String STATUS_CHANNEL_URL = "https://status.channel.io/";
}
