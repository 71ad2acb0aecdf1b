/*
 * Gathers the app's shared values as static fields: base URLs, relative API path fragments, HTTP
 * method and header strings, plain field names, storage keys, request codes, status numbers, and a
 * map from service codes to display labels. Fragments that begin with a slash are written to be
 * joined onto a base such as APIURL. Those that also end with a slash expect a value to follow
 * them. Fields without final can be reassigned by any code at runtime, and every later reader sees
 * the new value. The final String and int fields are compile-time constants, copied into the code
 * that reads them.
 */
package com.ralvezo.biyuyo.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's constants as static fields. This class should not contain any methods.
 */

public class Constants {



    /**
     * Not final and false when the class loads, so it acts as a process-wide switch. Whatever code
     * last assigned it decides what every reader sees, and it returns to false whenever the
     * process restarts.
     */
    public static boolean TRANSFERENCE_AVAILABLE = false;

    /**
     * Each key here holds its own distinct string. Two keys sharing one value would read and write
     * the same stored entry.
     */
    public static String KEY_BIYUYO_SMS_USED= "biyuyoSmsUsed";
    public static String KEY_BIYUYO_Whatsapp_USED= "biyuyoWhatsappUsed";
    public static String KEY_SAVED_SMS_WALLET = "keySavedMessageWallet";
    public static String KEY_SAVED_SMS_BALANCES= "keySavedMessageBalances";

    /**
     * A final int, so the value 6 is compiled into every class that reads it rather than looked up
     * at runtime.
     */
    public static final int MODELS_VERSION = 6;

    /**
     * Not final, so this number can be replaced at runtime. Code that copied it into a local
     * variable earlier keeps the old value.
     */
    public static String BIYUYO_NUMBER_PHONE = "0000";

    public static int smsTimeOut = 15000;

    /**
     * Has no initializer, so it stays null until some code stores a Uri, and every reader must
     * handle null.
     */
    public static Uri deepLink;

    /**
     * A complete scheme-and-host address, separate from URL_API_IMAGES further down. A path joined
     * to it needs its own leading slash.
     */
    public static final String NEW_URL_API_IMAGES = "https://api2.files.example";
    public static final String SHARED_PREF = "ah_firebase";
    public static final String AUTHORIZATION = "Authorization";
    /**
     * HTTP method names are case-sensitive, so these must stay upper-case.
     */
    public static final String PUT = "PUT";
    public static final String POST = "POST";
    public static final String GET = "GET";
    public static final String JWT = "jwt";
    /**
     * Standard media types for the header named by CONTENTTYPE. Form bodies carry key=value pairs
     * joined with &, while JSON bodies carry a JSON document.
     */
    public static final String FORMURLENCODED = "application/x-www-form-urlencoded";
    public static final String CONTENTTYPE = "Content-Type";
    public static final String JSON = "application/json";
    public static final String PETICION_API = "PETICION API";
    public static final String EMAIL_COMPA = "EMAIL";
    public static final String VIEW_ALL = "/view_all";
    /**
     * Entries with no leading slash, such as NUMBER and USERNAME, are plain names rather than path
     * fragments. Joining one straight onto a URL would add no separator.
     */
    public static String NUMBER = "number";
    public static String USERNAME = "username";
    public static String USERNAMEURL = "/username/";
    public static String EMAILURL = "/email/";
    public static String EMAILDATAURL = "/email_data";
    /**
     * Unlike its neighbours, this has no leading slash. A caller joining it after a fragment
     * without a trailing slash must add the slash itself.
     */
    public static String ALLURL = "all";
    /**
     * A trailing slash means a value comes next: LIMITURL + 30 + PAGETURL + 1 gives
     * /limit/30/page/1, while fragments without one, such as DESCURL, close their segment.
     */
    public static String LIMITURL = "/limit/";
    public static String PAGETURL = "/page/";
    public static String NUMBERURL = "/number/";
    public static String IDURL = "/id/";
    public static String DESCRPTIONURL = "/description";
    /**
     * This is the slashed form of the word DELETE holds without a slash. The two are separate
     * fields, so editing one does not change the other.
     */
    public static String DELETEDURL = "/deleted";
    public static String AMOUNTURL = "/amount/";
    public static String NAMEURL = "/name";
    /**
     * Holds the same text as BEFORECREATEURL further down, so a change to this route has to be
     * made in both fields.
     */
    public static String BEFOREURL = "/before_create";
    public static String REFERURL = "/reference_code/generate";
    public static String USERTYPE = "user_type";
    public static String PHONE = "main_phone_id";
    public static String DESCURL = "/desc";
    public static String ASCURL = "/asc";
    /**
     * Route strings like this one are kept exactly as written. URL paths are case-sensitive, so
     * altering any character yields a different path.
     */
    public static String AVAILABILITYPUBLICURL = "/79613258v4l1d4t3_4v41l4b1l1ty";
    public static String AVAILABILITYURL = "/validate_availability";
    public static final String CODE = "code";
    public static String AMOUNT = "amount";
    public static String WALLET = "wallet";
    /**
     * This value and NATURAL, OBLIGATORY, DEPOSIT and WITHDRAWAL below are upper-case, unlike the
     * lower-case names around them. A lower-case copy would not match them under String.equals.
     */
    public static String TRANSFER = "TRANSFER";
    public static String IDENTIFICATIONNUMBER = "identification_number";
    public static String DATA = "data";
    public static String ANDROIDID = "android_id";

    public static String IDENTIFICATION = "identification_id";
    public static String NAME = "first_name";
    public static String LEGALNAME = "legal_name";
    public static String ALIASURL = "/alias";
    public static String RECOVERYPINURL = "/recovery_pin";
    public static String QUESTIONRURL = "/secret_question";
    public static String QUESTIONANSWERRURL = "/secret_question_answer";
    public static String ORDERBYURL = "/order_by";
    public static String GETALLURL = "/get_all";
    public static String UPDATE = "update";
    public static String QUESTION = "question";
    public static String PINTIME = "pintime";
    public static String PIN = "pin";
    public static String NATURAL = "NATURAL";
    public static String OBLIGATORY = "OBLIGATORY";
    public static String DEPOSIT = "DEPOSIT";
    public static String WITHDRAWAL = "WITHDRAWAL";
    public static String DESCRIPTION = "description";
    public static String IDCATEGORYURL = "/identification_category";
    public static String COUNTRYURL = "/country";
    public static String COUNTRYIDURL = "/country_id/";
    public static String COUNTRYIDINURL = "/country_id_in/";
    public static String WALLETIDURL = "/wallet_id/";
    public static String ACCOUNTTYPEURL = "/account_type/";
    public static String BANKACCOUNTTYPEURL = "/bank_account_type";
    public static String TRANSFERURL = "/transference";
    public static String SERVICEURL = "/service";
    /**
     * Begins with SERVICEURL's text and adds a second segment. It is therefore a complete path
     * under /service, not something to join after SERVICEURL.
     */
    public static String SERVICESIMULATEURL = "/service/897239587542s3rv1c3983455";
    public static String COMMISSIONSNEWURL = "/commissions_new";
    public static String COMMISSIONSURL = "/commissions";
    public static String WALLETDIRECTORYURL = "/wallet_directory";
    public static String SERVICEPAYMENTURL = "/service_payment";
    public static String WITHDRAWALURL = "/withdrawal";
    public static String DEPOSITURL = "/deposit";
    public static String DIFFERENTCURRENCYURL = "/different_currency_data";
    public static String BANKACCOUNTURL = "/bank_account";
    public static String BANKACCOUNTIDURL = "/bank_account_id/";
    public static String BANKACCOUNTAPPURL = "/bank_account_application";
    public static String TRANSACTIONCOMMISSIONURL = "/transaction_comission";
    public static String BYCODEURL = "/by_code";
    public static String PHONEURL = "/phone";
    public static String COMPANYURL = "/company";
    public static String WALLETURL = "/wallet";
    public static String CODEURL = "/code";
    public static String PERSONURL = "/person";
    public static String USERURL = "/user";
    public static String REGISTERURL = "/register";
    public static String VERIFYNUMBERURL = "/verify_number";
    public static String VERIFYPINURL = "/verify_pin";
    /**
     * ENVIRONMENT and APIURL are not final, so they can be switched at runtime. Strings already
     * built from APIURL keep the old host; only later concatenations pick up the new one.
     */
    public static String ENVIRONMENT = "PRODUCTION";
    public static String APIURL = "https://tunnel.app.example";
    /**
     * Final, unlike APIURL, so this base cannot be redirected at runtime and is inlined into its
     * readers.
     */
    public static final String APIUTILS = "https://utils.app.example";
    public static String BANKURL = "/bank";
    public static String BANKACCOUNTTYPEID = "bank_account_type_id";
    public static String BANKACCOUNTID = "bank_account_id";
    public static String BANKID = "bank_id";
    public static String WALLETID = "wallet_id";
    public static String TIMESESION = "timesesion";
    /**
     * Several segments in one string, ending with a slash for the bank id: appending 7 gives
     * /deposit/bank_route/bank_id/7.
     */
    public static String BANKACCOUNTROUTEURL = "/deposit/bank_route/bank_id/";
    public static String TOKENRURL = "/token";
    public static String MYSERVICESURL = "/my_services";
    public static String MYDEPOSITURL = "/my_deposits";
    public static String MYDEPOSITWEBPAYURL = "/my_deposit";
    public static String DEPOSITWEBPAYURL = "/deposit_webpay";
    public static String MYTRANSACTIONSURL = "/my_transactions";
    public static String MYSUPPORTTICKETURL = "/my_support_tickets";
    public static String WITHDRAWALSURL = "/my_withdrawals";
    public static String SUPPORTTICKETURL = "/support_ticket";
    public static String STSPAYMENTURL = "/support_ticket_service_payment";
    public static String MINEURL = "/mine";
    public static String SETTINGURL = "/setting";
    /**
     * Duplicates BEFOREURL's value as a separate field.
     */
    public static String BEFORECREATEURL = "/before_create";
    public static String TYPEURL = "/type";
    public static String CHANGEEMAILURL = "/change_email";
    public static String CHANGEPASSWORDURL = "/change_password";
    public static String TERMURL = "/terms_condition";
    public static final String ORIGIN = "origin";
    public static String TRANSFERENCETYPEID = "transference_type_id";
    public static String WITHDRAWALTYPEID = "withdrawal_type_id";
    public static String WITHDRAWALTYPEIDURL = "/withdrawal_type_id/";
    public static String EMAIL = "email";
    public static String PASSWORD = "password";
    public static String REFERENCECODE = "reference_code";
    public static String SERVICEID = "service_id";
    public static String REPEATPASSWORD = "repeat_password";
    public static String SERVICES = "services";
    public static String HOME = "home";
    public static String CONTRACTNUMBER = "contract_number";
    public static String SERVICEIDURL = "/service_id/";
    /**
     * Holds the same text as CONTRACT_NUMBER in the payment group. The trailing slash lets a
     * number follow directly, for example /contract_number/123.
     */
    public static String CONTRACTNUMBERURL = "/contract_number/";
    public static String SERVICEPACKID = "service_pack_id";
    /**
     * Most KEY_ACCESS_ values are short lower-case words. KEY_ACCESS_WHATSAPP is capitalised and
     * KEY_ACCESS_BIOMETRIC repeats its own name, so each must be matched with its exact case.
     */
    public static String KEY_ACCESS_USER = "user";
    public static String KEY_ACCESS_GUIDE = "guide";
    public static String KEY_ACCESS_TERMS = "terms";
    public static String KEY_ACCESS_COMMISSION = "commission";
    public static String KEY_ACCESS_BANK = "bank";
    public static String KEY_ACCESS_COUNTRY = "country";
    /**
     * The field name is spelled SERVISE, but its value is service. References must use the field's
     * spelling.
     */
    public static String KEY_ACCESS_SERVISE = "service";
    public static String KEY_ACCESS_PM = "pago_movil";
    public static String KEY_ACCESS_PAYPAL = "paypal";
    public static String KEY_ACCESS_WHATSAPP = "Whatsapp";
    public static String KEY_ACCESS_TOKEN = "token";
    public static String KEY_ACCESS_TERMS_VERSION = "version";
    public static String KEY_ACCESS_VERSION = "dataVersion";
    public static String KEY_ACCESS_LOGIN = "access_login";
    public static String KEY_ACCESS_BIOMETRIC = "KEY_ACCESS_BIOMETRIC";
    public static final String KEY_ACCESS_HELP = "help";
    /**
     * DownloadImageHelp reads and writes its DataImgHelp record through SharedPreferenceUtils
     * under this key. Changing the text would leave help images stored under the old key
     * unreachable.
     */
    public static final String KEY_ACCESS_IMAGE_HELP = "image_help";

    public static String KEY_ACCESS_BIYUYO_LOTTERY_IMAGES = "biyuyo_lottery_images";
    public static String KEY_ACCESS_BIYUYO_POINT_IMAGES = "biyuyo_point_images";
    public static String KEY_LOTTERY_IMAGE = "lottery_image";

    public final static String REGISTRATION_COMPLETE = "registrationComplete";


    /**
     * Already carries the /user prefix, so placing USERURL in front of it would give
     * /user/user/notification_seen.
     */
    public static String URL_SEEN_NOTIFICATION = "/user/notification_seen";

    public static String KEY_CONTENT_SMS = "keyContentMessage";
    public static String KEY_BANK_VENEZUELA = "keyBankVenezuela";
    public static String KEY_BANK_VENEZUELA_SMS = "keyBankVenezuelaSms";
    public static String KEY_SAVED_SMS = "keySavedMessage";
    public static String KEY_SAVED_SMS_DEPOSIT = "keySavedMessageDeposit";
    public static String KEY_SAVED_SMS_WITHDRAWAL = "keySavedMessageWithdrawal";
    public static String KEY_SAVED_SMS_TRANSFERS = "keySavedMessageTransfers";

    /**
     * Shares its first segment with URL_SAVE_IMAGES_TICKET_SUPPORT and URL_USER_FILES but ends in
     * a different final segment.
     */
    public static String URL_SAVE_IMAGES = "/biyuyo/support_ticket";
    public static String URL_GET_NOTIFICATIONS = "/user/notifications";


    public static final String UTILS = "UTILS";
    public static final String ANDROID = "ANDROID";


    public static String URL_POST_DEPOSIT_CLAIMS = "/support_ticket_deposit";
    /**
     * Written out as URL_POST_DEPOSIT_CLAIMS followed by MYSUPPORTTICKETURL's text rather than
     * built from them. Changing either of those fields leaves this one unchanged.
     */
    public static String URL_DEPOSIT_CLAIMS = "/support_ticket_deposit/my_support_tickets";

    /**
     * These three routes are exact literals whose text is not derived from any other field in this
     * class.
     */
    public static String URL_METHOD_BANK_ALL_WITHOUT_USER = "/685436545676864g3l411045674";
    public static String URL_METHOD_DEPOSIT_COMISSION_WITHOUT_USER = "/88525425446787977r4n54ct10n098768998";
    public static String URL_METHOD_SERVICES_WITHOUT_USER = "/456785643554s3rv1c3545456";

    //validaciones
    public static String URL_VERIFY_EMAIL_CODE = "/verify_email";
    /**
     * Each verification route comes as a pair that differs only by a trailing _code in its last
     * segment, for example /verify_phone and /verify_phone_code.
     */
    public static String URL_GET_VERIFY_EMAIL_CODE = "/verify_email_code";
    public static String URL_VERIFY_SMS_CODE = "/verify_phone";
    public static String URL_GET_VERIFY_SMS_CODE = "/verify_phone_code";

    //redes sociales
    public static final String URL_FACEBOOK = "https://www.facebook.com/example.page/";
    /**
     * These are complete external addresses and support contacts, unlike the relative fragments
     * above. Prefixing APIURL to any of them would produce an invalid address.
     */
    public static final String URL_INSTAGRAM = "https://www.instagram.com/example.page";
    public static final String URL_TWITTER = "https://twitter.com/example_page";
    public static final String URL_TIKTOK = "https://www.tiktok.com/@example.page";
    public static final String URL_YOUTUBE = "https://www.youtube.com/c/ExamplePage/videos?sub_confirmation=1";
    public static final String SUPPORT_EMAIL = "support@app.example";
    public static final String SUPPORT_PHONE = "+580000000000";
    public static final String SUPPORT_WHATSAPP = "+580000000001";

    /**
     * Already spells out what ORDERBYURL + AMOUNTURL + "type" + ASCURL + LIMITURL + "100" would
     * build, /order_by/amount/type/asc/limit/100. Its limit of 100 is therefore fixed here and
     * ignores LIMIT_ITEMS_LIST.
     */
    public static String URL_BIYUYO_POINT_PRODUCT = "/biyuyo_point_product/order_by/amount/type/asc/limit/100";
    public static String URL_BIYUYO_POINT_REFERRED = "/biyuyo_point_referred/wallet_and_product";
    public static String URL_BIYUYO_POINT_AFFILIATION = "/biyuyo_point_affiliation_user";
    public static String URL_POINT_PRODUCT_EXCHANGE = "/biyuyo_point_product/exchange";
    /**
     * Holds the same string as URL_BIYUYO_POINT_AFFILIATION a few lines up. The two names refer to
     * one route but are stored separately.
     */
    public static String URL_AFFILIATION_POINT = "/biyuyo_point_affiliation_user";
    public static String URL_INFO_AFFILIATION_POINT = "/info_affiliation/type/point";
    public static String URL_INFO_AFFILIATION_PARTNER = "/info_affiliation/type/partner";
    public static String URL_USER_FILES = "/biyuyo/user_files";
    public static String URL_INFO_AFFILIATION_SMS = "/info_active_sms";
    public static String URL_BIYUYO_SMS_DEACTIVATION = "/deactive_biyuyo_sms";
    public static String URL_BIYUYO_SMS_ACTIVATION = "/active_biyuyo_sms";
    public static String URL_CURRENCY = "/currency";
    public static String URL_INFO_PARTNER = "/info_partner";

    //tickets
    public static String TICKETSUPPORTCATEGORYURL = "/ticket_support_category/limit/200";
    public static String TICKETSUPPORTURL = "/ticket_support";
    public static String MYTICKETSUPPORTURL = "/my_ticket_supports";
    public static String TICKETSUPPORTRESPONSEURL = "/ticket_support_response";
    public static String URL_SAVE_IMAGES_TICKET_SUPPORT = "/biyuyo/ticket_support";
    /**
     * These recovery routes already start with /user, like URL_SEEN_NOTIFICATION. FORGOTURL and
     * RECOVERYURL below are shorter routes under the same prefix.
     */
    public static String RECOVERPASSWORDURL = "/user/recover_password_web";
    public static String RECOVERPASSWORDFROMEMAILURL = "/user/recover_password_from_email";
    public static String CHANGEPASSWORDFROMEMAILURL = "/user/change_password_from_email";
    public static String RECOVERUSERNAMEURL = "/user/recover_username_web";
    public static String RECOVERUSERNAMEFROMEMAILURL = "/user/recover_username_from_email";
    /**
     * The trailing slash lets a value follow directly, for example /tmp_code/1234.
     */
    public static String CODETMPURL = "/tmp_code/";
    public static String TICKETS = "/tickets";
    public static String FORGOTURL = "/user/recover_password";
    public static String RECOVERYURL = "/user/recover_username";
    public static String FREE_FIRE_REDEEM = "/free_fire_redeem";
    //payment
    public static String SERVICEPOST_CONSULT = "/service_payment_consult_debt";
    public static String CONTRACT_NUMBER = "/contract_number/";
    public static String TERMS_VERSION = "/73rm5_4nd_c0nd1710n5_v3r510n";
    public static String ADDRESS = "/address/27473_vnz";
    public static String SCHEDULED_SERVICE_PAYMENT = "/scheduled_service_payment/";
    /**
     * OPERATION_NUMBER through CHANGE_STATUS are names without slashes. DELETE holds the same word
     * as DELETEDURL, minus its slash.
     */
    public static String OPERATION_NUMBER = "operation_number";
    public static String USER_HISTORY_PAYMENT = "user_history_payment";
    public static String DELETE = "deleted";
    public static String CHANGE_STATUS = "change_status";
    /**
     * PHONE_ID and COUPON end with a slash so an id or coupon value can be appended directly, for
     * example /coupon/ABC.
     */
    public static String PHONE_ID = "/phone_id/";
    public static String COUPON = "/coupon/";
    public static String PROMOTION_COUPON = "/promotion_coupon";
    public static String PROMOTION_VALIDATION = "/promotion_validation";
    public static String VERSION = "/v3rs10n5";
    public static String SMS_COMMAND = "/5m5_da7a";
    public static String IDENTIFIER = "identifier";
    public static String TO_VERIFY = "/to_verify";
    public static String PHONE_DATA = "/phone_data";
    public static String SERVICE_STATUS = "/327473_23rv1c3";
    public static String CONSULTABLE_SERVICES = "/consultable_services";
    public static String CONSULT_BALANCE = "/consult_balance";
    public static String SERVICE_CODE = "/service_code/";
    public static String APP_ENVIRONMENT = "/environment";
    public static String APP_VERSION = "/app_version/";
    public static String SOCIAL_MEDIA = "/50c14l_m3d14";
    public static String AUX_TOKEN = "/aux_token";
    public static String USER_DATA_NEW = "/user_data_new";


    public static String INSTANT_PAYMENT = "/instant_payment";
    public static String UPDATE_VERIFY = "UPDATE_VERIFY";
    public static String LOTTERY = "/lottery";
    public static String LOTTERY_AND_TICKETS = "/lottery_and_tickets";
    public static String LOTTERY_PORCENTAGE = "/lottery_porcentage";
    public static String C2P_BANKS = "/c2p_banks";
    public static String C2P = "/c2p";
    /**
     * The field name begins with a lower-case l, and references must use that exact spelling.
     */
    public static String lAST_SUCCESSFUL_C2P_DEPOSIT = "/last_successful_c2p_deposit";
    public static String VALIDATION_DATA_FLAG = "/validation_data_flag";
    public static String ONE_VERIFIED = "/one_verified";
    public static String INFO_ATTENTION = "/1nf0_4773n710n";
    public static String PAYALL_SIMPLETV_CONSULT_BALANCE = "/payall_simpletv_consult_balance";


    /**
     * From here the route strings are final. Unlike most fragments above, they are inlined into
     * their readers and cannot be reassigned.
     */
    public final static String REVISION = "/r3g12t3r_c43c4_4pp";
    public final static String URL_SERVICE_WHATSAPP = "/service_payment_bot_whatsapp";
    /**
     * A second image host alongside NEW_URL_API_IMAGES. It is a complete address, not a fragment.
     */
    public final static String URL_API_IMAGES = "https://api.files.example";
    public final static String URL_API_ACTIVE_WHATSAPP = "/activate_deactivate_whatsapp";
    public final static String URL_API_iNFO_WHATSAPP = "/info_active_whatsapp";
    public final static String REGISTER_WHATSAPP_USER = "/3d17_u23r";
    public final static String REGISTER_WHATSAPP_CODE = "/g3n3r4t3_c0d3";
    public final static String  REGISTER_WHATSAPP = "/register_user_whatsapp";

    /**
     * Page size as a final int. With LIMITURL it builds segments such as /limit/30, while
     * URL_BIYUYO_POINT_PRODUCT and TICKETSUPPORTCATEGORYURL carry their own fixed limits.
     */
    public final static int LIMIT_ITEMS_LIST = 30;
    /**
     * The biometric states use -1 and then 1 to 3, skipping 0. An int field left at Java's default
     * of 0 therefore matches none of them.
     */
    public static final int STATUS_BIOMETRIC_INACTIVED = -1;
    public static final int STATUS_BIOMETRIC_CHECKED = 1;
    public static final int STATUS_BIOMETRIC_ACTIVED = 2;
    public static final int STATUS_BIOMETRIC_COMPLETED = 3;
    public static final int PIN_ATTEMPT_MAX = 3;
    /**
     * Request codes 100, 200, 300, 400 and 500 are all distinct, so a result callback can tell
     * which request it answers by comparing the code. Any new code must avoid these values.
     */
    public final static int MY_CAMERA_REQUEST_CODE = 100;
    public final static int LOCATION_REQUEST_CODE = 200;
    public final static int POST_NOTIFICATIONS_REQUEST_CODE = 500;
    public final static int SHARE_QR_REQUEST_CODE = 400;
    public final static int MY_PERMISSION_REQUEST_RECEIVE_SMS = 300;
    /**
     * File-selection codes 0, 1 and 2 form a separate small range that does not overlap the
     * permission codes above.
     */
    public final static int FILE_SELECT_CODE = 0;
    public final static int FILE_SELECT_EMAIL = 1;
    public final static int FILE_SELECT_SHARE = 2;
    public static final String MODUL_NOTIFIC = "/scheduled_notifications";
    public static final String KEY_FILTER_COUNTRY = "filter_country";

    /**
     * Not final, and they start as empty strings rather than null, so they can be concatenated
     * without a null check until other code assigns them.
     */
    public static String utm_campaign = "";
    public static String utm_content = "";

    /**
     * Not final: it holds ENCRYPTED until reassigned, and any reader sees whatever value was
     * assigned last.
     */
    public static String TYPE_REQUESTS = "ENCRYPTED";
    public static String KEY_SEEN_NOTIFICATION = "notificationSeen";
    public static String KEY_SHOW_NOTIFICATION = "showNotification";

    public static final String DEVICE_TYPE_CODE = "A#kfQUJk";
    public static String KEY_REMEMBER_USER = "remember_user";
    public static String KEY_NEWS = "news";
    public static String KEY_EXPERIENCE = "experience";
    /**
     * KEY_LAST_C2P's value repeats its own name, while KEY_C2P_BANKS holds the same text as
     * C2P_BANKS without the slash.
     */
    public static String KEY_LAST_C2P = "KEY_LAST_C2P";
    public static String KEY_C2P_BANKS = "c2p_banks";

    //nombres de servicios por código
    public static final Map<String, String> SERVICES_BY_CODE = new HashMap<String, String>() {
        {
            // An anonymous HashMap subclass runs these puts in its instance initializer once, when
            // the class is initialised. final only fixes the reference, so any code can still put
            // or remove entries, and get returns null for a code that is not listed.
            put("MOVISTAR_MOVIL", "MOVISTAR MOVIL");
            put("MOVISTAR_FIJO", "MOVISTAR FIJO");
            put("MOVISTAR_INTERNET", "MOVISTAR INTERNET");
            put("MOVISTAR_TELEVISION", "MOVISTAR TELEVISION");
            put("MOVILNET_PREPAGO", "MOVILNET PREPAGO");
            put("DIGITEL_MOVIL", "DIGITEL MOVIL");
            put("DIGITEL_INTERNET", "DIGITEL INTERNET");
            put("DIGITEL_FIJO", "DIGITEL FIJO");
            put("DIRECTV_PREPAGO", "DIRECTV PREPAGO");
            put("INTER_PREPAGO", "INTER PREPAGO");
            put("INTER_POSTPAGO", "INTER POSTPAGO");
            put("MOVILNET_PIN", "TARJETA UNICA");
            put("BIYUYO_CARD", "TARJETA BIYUYO");
            put("NETFLIX_PIN", "NETFLIX PIN");
            put("GLOBALINK_PIN", "GLOBALINK PIN");
            put("DIRECTV_PREPAGO_COLOMBIA", "DIRECTV PREPAGO COLOMBIA");
            put("SPOTIFY_PIN", "SPOTIFY PIN");
            put("AVANTEL_MOVIL", "AVANTEL MOVIL");
            put("CLARO_MOVIL", "CLARO MOVIL");
            put("FLASH_MOVIL", "FLASH MOVIL");
            put("ETB_MOVIL", "ETB MOVIL");
            put("EXITO_MOVIL", "EXITO MOVIL");
            put("MOVISTAR_MOVIL_COLOMBIA", "MOVISTAR MOVIL COLOMBIA");
            put("TIGO_MOVIL", "TIGO MOVIL");
            put("VIRGIN_MOVIL", "VIRGIN MOVIL");
            // This key and the next reuse labels already given to other keys. The map is not
            // one-to-one, so a label cannot be turned back into a unique code.
            put("NETFLIX_PIN_COLOMBIA", "NETFLIX PIN");
            put("SPOTIFY_PIN_COLOMBIA", "SPOTIFY PIN");
            put("SIMPLETV_VENEZUELA", "SIMPLE TV");
            put("LOTTERY_CARD_ANDINITO", "ANDINITO");
            put("MOVISTAR_POSTPAGO", "MOVISTAR POSTPAGO");
            put("DIGITEL_POSTPAGO", "DIGITEL POSTPAGO");
            put("CANTV_RESIDENCIAL", "CANTV RESIDENCIAL");
            put("CANTV_TV_SATELITAL", "CANTV TV SATELITAL");
            put("CANTV_EMPRESARIAL", "CANTV EMPRESARIAL");
            put("INTER_POSTPAGO_PAYALL", "INTER POSTPAGO PAYALL");
            put("INTER_PREPAGO_TV_SATELITAL_PAYALL", "INTER PREPAGO TV SATELITAL");
        }
    };
}
