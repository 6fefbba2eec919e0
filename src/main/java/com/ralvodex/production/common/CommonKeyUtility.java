/*
 * Holds the app's server endpoint URLs as string constants, most of them built from one API base,
 * plus a few static helpers that screens call directly. The download helpers hand a URL to
 * Android's DownloadManager, which fetches it in the background into the public Downloads folder.
 * The two network helpers send asynchronous form-encoded POSTs through AndroidNetworking, using
 * the HTTP client from Utility, and only log the outcome. The rest recursively enable or disable a
 * view tree and add Indian-style comma grouping to a digit string, and some mutable static fields
 * act as process-wide shared state.
 */
package com.ralvodex.production.common;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.ralvodex.production.model.Scheme;
import com.ralvodex.production.util.Utility;
import com.ralvodex.production.util.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommonKeyUtility {
    /**
     * These three are full literals rather than being built from BASE_URL, so changing BASE_URL
     * leaves them on the old host.
     */
    public static final String AuthenticateTransaction = "https://api.fundhub.example/api/AuthenticateTransaction";
    public static final String GET_UpSell = "https://api.fundhub.example/api/WebApp_SBUpSell";
    public static final String SMSPaymentURL = "https://api.fundhub.example/api/SMSPaymentURL";
    /**
     * Every suffix below starts without a slash, so this trailing slash is what separates them:
     * BASE_URL + "GetNAVHistory" gives .../api/GetNAVHistory. All these constants are compile-time
     * constant expressions, so their values are inlined into each class that reads them, and
     * editing one needs every reader rebuilt.
     */
    public static final String BASE_URL = "https://api.fundhub.example/api/";
    /**
     * Host root without the api segment; in this file only GOAL_PLAN_PDF_URL and IMAGE_BASE_URL
     * are built from it, so those point at content paths rather than API calls.
     */
    public static final String BASE_URL_MANDATE = "https://api.fundhub.example/";
    public static final String GET_SUBBROKER_PROFILE = BASE_URL + "getSubBrokerDetails?SubBrokerCode";
    public static final String UpdateLogInStatusV2 = BASE_URL + "UpdateLogInStatusV2";
    public static final String GetClientDocumentsList1 = BASE_URL + "GetClientDocumentsList";
    public static final String CHECKVALIDATEOTP = BASE_URL + "CheckValidateOTP";
    public static final String GetUpdatedClient = BASE_URL + "GetUpdatedClientList";
    public static final String GET_RECOMMENDED_FUNDS = BASE_URL + "DownloadForm_S";
    public static final String POST_BROKERAGE_STRUCTURE = BASE_URL + "GetBrokerageStructure";
    public static final String POST_BROKERAGE_HISTORY = BASE_URL + "GetBrokerageHistoryForSchemecode";
    public static final String POST_GetOpenQueryForPartner = BASE_URL + "GetOpenQueriesForPartner";
    public static final String POST_GetQueriesRemarks = BASE_URL + "GetQueriesRemarks";
    public static final String POST_SaveQueries = BASE_URL + "SaveQueries";
    public static final String POST_UpdatePOI = BASE_URL + "UpdatePOI";
    public static final String POST_UpdatePOA = BASE_URL + "UpdatePOA";
    public static final String POST_UpdateFatcaAndFormData = BASE_URL + "UpdateFatcaAndFormData";
    public static final String POST_UpdateCancelledCheque = BASE_URL + "UpdateCancelledCheque";
    public static final String GET_NAV_HISTORY_GRAPH = BASE_URL + "GetNAVHistory";



    public static final String POST_SHARE_TO_CLIENT = BASE_URL + "SharedToClient";

    public static final String POST_AUTHENTICATE_TRANSACTION = BASE_URL + "TransactionAuthentication";


    public static final String POST_EKYC_PAN_STATUS = BASE_URL + "GetEKYCStatus";
    public static final String GET_EKYC_DOCUMENTS = BASE_URL + "GET_EKYCDocumentType";
    public static final String GET_EKYCVideoVerification = BASE_URL + "EKYCVideoVerification";
    public static final String GET_ExecuteVerificationEngine = BASE_URL + "ExecuteVerificationEngine";
    public static final String EKYC_STEPS_INFO = BASE_URL + "GetEKYCStepsInfo";
    public static final String GET_EKYC_REQUIREMENT_INFO = BASE_URL + "GetEKYCRequirementInfo";
    public static final String GET_EKYC_BUTTON_NAME = BASE_URL + "GetEKYCButtonName";
    public static final String INITIATE_EKYC = BASE_URL + "InitiateEKYC";
    public static final String POST_EKYCFileExecution = BASE_URL + "EKYCFileExecution";
    public static final String GetAppLogin_V4 = BASE_URL + "AppLogin_V4";




    public static final String GETVIEWORDERLIST_V5 = BASE_URL + "getViewOrderV5";
    public static final String GETINVESTMENTSUMMARYV5 = BASE_URL + "getInvestmentSummaryV5";
    /**
     * Constants that end in '=' expect the caller to append the raw parameter value; for example,
     * this one followed by a uid value gives ...GetContentBasedReferralMapping?uid= and then that
     * value, with no encoding applied here.
     */
    public static final String GET_REFFERAL_DATA = BASE_URL + "GetContentBasedReferralMapping?uid=";
    public static final String GET_CONTENT_DETAIL = BASE_URL + "GetContentDetail_V3";
    public static final String GET_CLICK_DETAILS = BASE_URL + "GetContentBasedClickedUserInfo?link=";
    public static final String GET_TRANSACTION_DETAILS = BASE_URL + "GetContentBasedTransactionDoneUsers?link=";
    public static final String SaveContentBasedReferralClicks = BASE_URL + "SaveContentBasedReferralClicks";
    public static final String GenerateContentBasedLink = BASE_URL + "GenerateContentBasedLink";
    public static final String GET_REFFERAL_USER_DETAILS = BASE_URL + "GetUserReferralInfoUID?uid=";
    public static final String GET_REFFERAL_USER_DETAILS1 = BASE_URL + "GetUserReferralInfo?UserCode=";

    public static final String GET_WhatsAppDetail_Encrypt = BASE_URL + "GetwhatsappDetail_S1";
    public static final String GET_SWITCH_CLIENTS = BASE_URL + "GetClientListByEmailMobile";
    public static final String GET_SUBBROKER_DROPDOWN_DATA = BASE_URL + "GetSubBrokerDropDownData";
    public static final String GET_UID_BY_USING_CLINTCODE = BASE_URL + "GetUserInfoByClientCode?ClientCode=";
    public static final String GetFamilyMembers = BASE_URL + "GetFamilyHeadClientList";
    public static final String GetFamilyDashboardSummary = BASE_URL + "GetFamilyDashboardSummary";
    public static final String GetFamilyDashboardBySchemeGrid = BASE_URL + "GetFamilyDashboardBySchemeGrid";
    public static final String GetFamilyDashboardByMembersGrid = BASE_URL + "GetFamilyDashboardByMembersGrid";
    public static final String GET_CreateContractPDFUrl = BASE_URL + "CreateContractPDFUrl";
    public static final String POST_RISK_PROFILE_SUBMISSION = BASE_URL + "RiskProfileSubmission";
    public static final String POST_RISK_PROFILE_STATUS = BASE_URL + "GetRiskProfileStatus";
    public static final String POST_GET_RISK_PROFILE_ASSET_CATG_LIST_DATA = BASE_URL + "GetRiskProfileList";
    public static final String POST_SUBMIT_REVIEW_DATE = BASE_URL + "SaveTimePeriod";
    public static final String POST_GET_REVIEW_DATES = BASE_URL + "GetTimePeriod";
    /**
     * Same text as BASE_URL, but written as its own literal, so it does not follow a change to
     * BASE_URL.
     */
    public static final String BASE_URL_KYC = "https://api.fundhub.example/api/";
    public static final String AddUpdateClientHead = BASE_URL + "AddUpdateClientHeadV2";
    public static final String GET_TREE_STRUCTURE = BASE_URL + "GetTreeStructure";
    public static final String GET_RM_PROFILE_Encrypt = BASE_URL + "GetRMDetails_S1";
    public static final String GET_SUBBROKER_CLIENTLIST_WEB = BASE_URL + "GetSubBrokerClientList_Web?code=";
    public static final String Get_brokerlist = BASE_URL + "getSubBrokerClientList_Web?code";
    public static final String GET_SUBBROKER_PROFILE_Encrypt = BASE_URL + "getSubBrokerDetails_S1?SubBrokerCode";
    public static final String INVESTMENTCALCULATE = BASE_URL + "InvestmentCalculator";
    public static final String GET_SUBBROKER_COMMISSIONV2 = BASE_URL + "GetSubbrokerCommissionV2";
    public static final String GetClientDetail = BASE_URL + "GetClientDetailV2_S";
    public static final String GetFreshToken_V2_Encrypt = BASE_URL + "GetToken_V2";
    public static final String SCHEMELISTSEARCH = BASE_URL + "SchemesSearch?SearchText";
    public static final String GetROI = BASE_URL + "GetRoiDetails";
    public static final String SaveSellQuestionaireGoalApi = BASE_URL + "SaveSellQuestionaireGoal";
    public static final String GET_ReedemptionQuestionaire = BASE_URL + "GetReedemptionQuestionaire";
    public static final String GetWorkFlowSteps = BASE_URL + "GetWorkFlowSteps";
    public static final String START_WORKFLOW = BASE_URL + "StartWorkflow";
    public static final String ERROR_LOG = BASE_URL + "SaveDevcieLog";
    public static final String Client_Save = BASE_URL + "Client_SaveV5";
    public static final String GETSIPSCHEMEDETAILS = BASE_URL + "getSIPSchemeDetails?SchemeCode";
    public static final String GET_GOALS = BASE_URL + "GetGoals";
    public static final String BankValidation1 = BASE_URL + "BankValidationAPI_S";
    public static final String BankValidation2 = BASE_URL + "Save_BankValidationStatus_S";
    public static final String MANDATEFILE = BASE_URL + "MandateFileEmail";
    public static final String CheckMemeberPresentOrNot = BASE_URL + "CheckMemeberPresentOrNot";
    public static final String DataInsert = BASE_URL + "DataInsert";
    public static final String PanCheck = BASE_URL + "PanCheck_S";
    public static final String CheckMandateValue = BASE_URL + "CheckMandateValue";
    public static final String XSIPCancellation = BASE_URL + "XSIPCancellation";
    public static final String SIPPause = BASE_URL + "SIPPause";
    public static final String STPCancellation = BASE_URL + "STPCancellation";
    public static final String SWPCancellation = BASE_URL + "SWPCancellation";
    public static final String SWPTRANSACTION_S1 = BASE_URL + "SWPTransaction_S1";
    public static final String GETSIPSCHEMEDETAILS_NEW = BASE_URL + "BuyMoreForMultipleSchemes_V1";
    public static final String GETQUICKORDERSCHEME = BASE_URL + "QuickOrderSchemesSearch";
    public static final String GETQUICKSCHEME = BASE_URL + "QuickSearch";
    public static final String QUICK_ORDER_GET_MASTER = BASE_URL + "GetMasterDataForQuickOrder";
    public static final String ProductNote = BASE_URL + "ProductNote";
    public static final String ValidateOrder = BASE_URL + "ValidateOrder";
    public static final String GETSPREADTRANSACTION_S1 = BASE_URL + "SpreadTransaction_S1";
    public static final String SWITCHTRANSACTION_S1 = BASE_URL + "SwitchTransaction_S1";
    public static final String POSTXSIPTRANSACTION_S1 = BASE_URL + "XSIPTransaction_V1S1";
    public static final String STPTRANSACTION_S1 = BASE_URL + "STPTransaction_S1";
    public static final String TRANSACTION_S1 = BASE_URL + "OneTimeOrderTransaction_V1S1";
    public static final String GETSETTING_Encrypt = BASE_URL + "GetPartnerProfileSetting";
    public static final String UPDATESETTING_Encrypt = BASE_URL + "PartnerProfileSetting";
    public static final String GETSETTING_Encrypt_client = BASE_URL + "GetClientProfileSetting";
    public static final String UPDATESETTING_Encrypt_client = BASE_URL + "ClientProfileSetting";
    public static final String GETRESPONSESUBBROKER_Encrypt = BASE_URL + "getSubBrokerDashBoard_S2";
    public static final String SUB_BROKER_CREATION = BASE_URL + "SubBrokerCreation";
    public static final String CreateProfile = BASE_URL + "CreateProfile";
    public static final String UpdateProfile = BASE_URL + "UpdateProfile";
    /**
     * The braces are sent literally unless the caller replaces {prefix} with a value before the
     * request goes out, for example through the networking library's path-parameter substitution.
     */
    public static final String GetIFSC_Autofill = BASE_URL + "GetIFSC_Autofill?prefix={prefix}";
    public static final String GetBankDetailsFromIFSC = BASE_URL + "GetBankDetailsFromIFSC?ifscCode={ifscCode}";
    public static final String GetAppVersionDetailsV3 = BASE_URL + "GetAppVersionDetailsV3";
    public static final String GetMaturityAmount = BASE_URL + "CalculateMaturityamount";
    public static final String GetAppLogin_Encrypt = BASE_URL + "AppLogin_V2";
    public static final String GetSchemeView = BASE_URL + "GetSchemeView";
    public static final String GetAppNavigationMenu = BASE_URL + "GetAppNavigationMenuV2";
    public static final String executeOrderPayinRequest = BASE_URL + "executeOrderPayinRequest";
    public static final String GetPaymentStatus = BASE_URL + "GetPaymentStatus";
    public static final String DAILYTRANSACTION = BASE_URL + "getDailyTransactionsV2";
    public static final String ALERTCOUNT = BASE_URL + "GetSubBrokerAlertReminderCount?SubBrokerCode";
    public static final String GETMASTERDATA_V3 = BASE_URL + "getMasterData_V3?LastDateTime";
    public static final String GETTRANSACTIONHISTORY = BASE_URL + "getTransactionHistory";
    public static final String FilterIfscCode = BASE_URL + "FilterIFSCCode?clientcode";
    public static final String GETBUYMORESCHEMEDETAILSFORSTP = BASE_URL + "getBuyMoreSchemeDetailsForSTP_V1";
    public static final String GETCLIENTMANDATE = BASE_URL + "GetClientMandateList?Client_Code";
    public static final String GETCLIENTMANDATESTATUS = BASE_URL + "GenerateClientMandate";
    public static final String POSTBUYMORE = BASE_URL + "getBuyMoreSchemeDetails";
    public static final String GETQUERYTYPE = BASE_URL + "GetQueryType";
    public static final String GGETQUERYMASTERDATA = BASE_URL + "GetQueryTypeMasterData";
    public static final String GETQUERYSUBTYPE = BASE_URL + "GetQuerySubType";
    public static final String CREATE_AADHAR_ESIGN_URL = BASE_URL + "AdharEsignURL";
    public static final String GET_SaveAadhaarEsignSignedPDF = BASE_URL + "SaveAadhaarEsignSignedPDF";
    public static final String GET_SIPDETAILV5 = BASE_URL + "getSipMasterByRole_V5";
    public static final String UPDATE_LATEST_CONTENT = BASE_URL + "UpdateLatestContentStatus";
    public static final String GET_PUSH_NOTIFICATION_DATA = BASE_URL + "GetPushNotificationData";
    public static final String SaveOfflineTransactions = BASE_URL + "SaveOfflineTransactions";
    public static final String UploadOfflineTransFile = BASE_URL + "UploadOfflineTransFile";
    /**
     * Three brace placeholders sit in one query string, and each of SubBrokerCode, FromDate and
     * TODate must be filled before sending; any one left unfilled reaches the server as literal
     * text.
     */
    public static final String GetOfflineTransactionData = BASE_URL + "GetOfflineTransactionData?SubBrokerCode={SubBrokerCode}&FromDate={FromDate}&TODate={TODate}";
    public static final String ExecuteOrderWithPayOut = BASE_URL + "ExecuteOrderWithPayOut";
    public static final String UpdateOrderStateForFailedOrderReq = BASE_URL + "UpdateOrderStateForFailedOrder";
    public static final String MandateFileUpload = BASE_URL + "MandateFileUpload";
    public static final String FORGETPASSWORD = BASE_URL + "ForgotPasswordApp_V2";
    /**
     * CONFIRM_OTP and OTPCONFIRM resolve to the same URL, as do SEND_OTP and RESENDOTP, so callers
     * using either name hit the same endpoint.
     */
    public static final String CONFIRM_OTP = BASE_URL + "ConfirmOTP";
    public static final String OTPCONFIRM = BASE_URL + "ConfirmOTP";
    public static final String SEND_OTP = BASE_URL + "ResendOTP";
    public static final String RESENDOTP = BASE_URL + "ResendOTP";
    public static final String RESET_PASSWORD_S = BASE_URL + "ResetPassword_S";
    public static final String REMOVE_MANDATE = BASE_URL + "DeleteMandate";

    public static final String GET_SURVEY_LIST = BASE_URL + "GetSurveyList";

    public static final String GET_SURVEY_SCHEME_LIST = BASE_URL + "GetSurveySchemeList";

    public static final String SIPDECLINE = BASE_URL + "getSIPDecLines";

    public static final String POST_AMC_SEBI_CATEGORY = BASE_URL + "GetAmcAndSEBICategory";
    public static final String GetNextForm = BASE_URL + "GetNextForm";

    /**
     * Track goals
     */
    public static final String GET_GOAL_VISIBILITY = BASE_URL + "ValidateGoalModule";
    public static final String GET_INVESTMENT_PLAN_ACTION = BASE_URL + "getInvestmentPlanAction";
    public static final String SAVE_GOAL_FOR_FUTURE = BASE_URL + "SaveGoalForFuture";
    public static final String LINK_TO_GOAL = BASE_URL + "LinkToGoal";
    public static final String TRACK_GOAL = BASE_URL + "trackGoal";
    public static final String GET_INVESTMENT_PLAN = BASE_URL + "getInvestmentPlan";
    public static final String FETCH_GOAL_STATUS = BASE_URL + "fetchGoalStatus";
    public static final String DOWNLOAD_GOAL_PLAN_PDF = BASE_URL + "DownloadGoalPlanPDF";
    public static final String SAVE_NEW_GOAL_DATA = BASE_URL + "SaveNewGoalData";
    public static final String SAVE_GOAL_SCHEME_DATA = BASE_URL + "SaveGoalSchemeData";
    public static final String SAVE_CALL_LOG_V2 = BASE_URL + "SaveCallLog_V2";
    public static final String SaveUserLanguage = BASE_URL + "SaveUserLanguage";
    public static final String SAVE_CALL_LOG_V3 = BASE_URL + "SaveCallLog_V3";
    public static final String POST_GET_REPORT_LIST = BASE_URL + "GetReportList_S";
    public static final String GET_HELP_CONTENT = BASE_URL + "GetHelpContent";

    public static final String POST_GET_PARTNER_PERFORMANCE_REPORT = BASE_URL + "GetPartnerperformancereport";
    public static final String GetRegionDetailsByPinCode = BASE_URL + "GetRegionDetailsByPinCode";
    public static final String UpdatePartnerNomineeDetails = BASE_URL + "UpdatePartnerNomineeDetails";
    public static final String SAVE_EKYC_CLIENT_DATA = BASE_URL + "SaveEKYCClientData";
    public static final String GET_E_MANDATE_AUTH_URL = BASE_URL + "GetEMandateAuthURL";
    /**
     * Resolves to the host root plus Content/Reports/DownloadGoalPlanPDF/, outside the api path;
     * the trailing slash lets a file name be appended directly.
     */
    public static final String GOAL_PLAN_PDF_URL = BASE_URL_MANDATE + "Content/Reports/DownloadGoalPlanPDF/";
    public static final String POST_GET_CASHFLOW_REPORT = BASE_URL + "GetCashFlowReport";
    public static final String POST_GET_DIVIDEND_REPORT = BASE_URL + "GetDividendPaidReport";
    public static final String POST_GET_FINANCIAL_YEAR = BASE_URL + "GetFinancialYear_S";

    public static final String SURVEY_IMAGE_URL = "https://app.fundhub.example";
    /**
     * Absolute URL on an outside public service, independent of both bases above, so a base change
     * never affects it.
     */
    public static final String GEO_LOCATION_URL = "https://ipapi.co/jsonp";
    public static final String GetUsersPhoneNumberByEmail = BASE_URL + "GetUsersPhoneNumberByEmail?Email=";
    public static final String GET_CATEGORYDATA_MASTER = BASE_URL + "GetProductMaster";
    public static final String UploadFile = BASE_URL + "UploadFile";
    public static final String GET_INVESTMENT_PLAN_GOAL_BASED = BASE_URL + "getInvestmentPlan_GoalBased";
    public static final String UploadClientImages = BASE_URL + "UploadClientImages";
    public static final String GetPartnerMaster = BASE_URL + "GetPartnerMaster";
    public static final String SAVECLIENTIMG4TiffFile = BASE_URL + "saveClientImagesForTiffFileV2";
    public static final String Get_IR_Details = BASE_URL + "GetIRDetailsForFolio";
    public static final String Withdrawal_IR_Amount = BASE_URL + "BirlaIRWithdrawalAmount";
    public static final String GetbankNames = BASE_URL + "GetbankNames";
    public static final String CHECK_I_MANDATE = BASE_URL + "CheckIMandateOnScheme?schemeCode=";
    public static final String Upadate_Notification_Read = BASE_URL + "UpdateNotificationStatus";
    public static final String Get_cient_info_by_Referral = BASE_URL + "getClientInfoByReferralCode?ReferralCode=";


    public static final String IMAGE_BASE_URL = BASE_URL_MANDATE + "Content/ClientUploadImages/";
    /**
     * Builds the same URL as GET_REFFERAL_USER_DETAILS1; both expect the user code appended after
     * '='.
     */
    public static final String Get_user_Referral_info = BASE_URL+"GetUserReferralInfo?UserCode=";

    public static final String ChangePassword = BASE_URL + "ChangePassword";
    public static final String BuyDigitalGold = BASE_URL + "BuyDigitalGold";
    public static final String SellDigitalGold = BASE_URL + "SellDigitalGold";
    public static final String CalculateBuyDigitalGold = BASE_URL + "CalculateBuyDigitalGold";
    public static final String CalculateSellDigitalGold = BASE_URL + "CalculateSellDigitalGold";
    public static final String invoiceApi = BASE_URL + "GenerateDGInvoice";

    public static final String GetRiskProfile = BASE_URL + "GetRiskProfile";
    public static final String GetSchemeData = BASE_URL+"getSchemesData";
    public static final String GetSchemeListFromProduct = BASE_URL + "GetSchemeListFromProduct";
    public static final String GetSchemeListFromProductDetails = BASE_URL + "GetSchemeListFromProductDetails";

    public static final String passphrase = "bml2ZXNo";

    public static final String FCM_LOAD = "payLoad";
    /**
     * Mutable static state shared by every caller in the process for as long as it lives: entries
     * added by one screen stay visible to all others until something clears the list. ArrayList
     * does no locking, so use from more than one thread needs outside coordination.
     */
    public static ArrayList<Scheme> SchmaList = new ArrayList<>();
    /**
     * Mutable static flags like these two keep whatever the last writer set, across screens, until
     * the process ends.
     */
    public static String str_Type = "";
    public static boolean isFalse = false;
    /**
     * Distinct int codes, so a permission-result handler can tell from the code which of these
     * requests a callback answers.
     */
    public static final int PERMISSION_CAMERA = 100;
    public static final int PERMISSION_EXTERNAL_STORAGE = 101;
    public static final int PERMISSIONS_READ_WRITE = 103;

    /**
     * Queues a background download with the system DownloadManager and returns at once, without
     * waiting for the transfer. The file is saved in the public Downloads directory under
     * fileName, and the notification shows progress and stays after completion. The title must be
     * non-null because isEmpty is called on it; an empty title falls back to a fixed label. The id
     * that enqueue returns is dropped, so callers cannot track or cancel this download.
     */
    public static void downloadPdf(Context mContext, String url_get, String fileName, String title) {
        DownloadManager downloadmanager;
        Uri uri;
        downloadmanager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        uri = Uri.parse(url_get);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        if (!title.isEmpty()) {
            request.setTitle(title);
        } else {
            request.setTitle("Download Pdf");
        }
        // Lets the media scanner index the finished file so other apps that browse shared media
        // can find it.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Writing to a shared public folder means a file with the same fileName may already exist
        // there, and DownloadManager decides how to name or place the new one.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadmanager.enqueue(request);

    }

    /**
     * Behaves like downloadPdf and differs only in the fallback title, so a change to how
     * downloads are queued has to be made in both methods to keep them consistent.
     */
    public static void downloadExcel(Context mContext, String url_get,
                                     String fileName, String title) {
        DownloadManager downloadmanager;
        Uri uri;
        downloadmanager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        uri = Uri.parse(url_get);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        if (!title.isEmpty()) {
            request.setTitle(title);
        } else {
            request.setTitle("Excel downloaded");
        }
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadmanager.enqueue(request);
    }

    /**
     * Reports a login-status update for a client code and device, and returns before the server
     * answers. The role id, the device id and the build source from Utility.getFlavor() travel as
     * form body fields. Failures surface only as log lines, never to the caller, so nothing here
     * can be relied on to confirm the update reached the server.
     */
    public static void initUpdateLogInStatus(String herderKey, String ClinetCode, String DeviceId, String RoleID) {
        // Logs the same values sent in the body below, with UID shown as 0 to match the hard-coded
        // field.
        Utils.showLog(CommonKeyUtility.class.getSimpleName() + "" + herderKey + " UpdateLogInStatus ",
                "UID ->  " + 0 + "\nCustomCode ->  " + ClinetCode + "\nDeviceId ->    " + DeviceId + "\nRoleId ->  " + RoleID
                , "Source", Utility.getFlavor());
        // UID is always sent as the string "0"; the client is identified only through CustomCode,
        // together with DeviceId and RoleId.
        AndroidNetworking.post(UpdateLogInStatusV2)
                .addBodyParameter("UID", String.valueOf(0))
                .addBodyParameter("CustomCode", ClinetCode)
                .addBodyParameter("DeviceId", DeviceId)
                .addBodyParameter("RoleId", RoleID)
                .addBodyParameter("Source", Utility.getFlavor())
                .setPriority(Priority.MEDIUM).setOkHttpClient(Utility.getOkHttpClient())
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            // Both callbacks only log. No state is updated and no result reaches the caller,
            // whether the request succeeds or fails.
            @Override
            public void onResponse(JSONObject response) {
                Utils.showLog("CommonKeyUtility_LoginUpdate_Response ", response.toString());
            }

            @Override
            public void onError(ANError error) {
                Utils.showLog("CommonKeyUtility_Raw_Response_Error ", error.getMessage());
            }
        });
    }

    /**
     * Posts a notification's new status for a device, asynchronously. The notification id is taken
     * from the given JSON object, which must be non-null because optInt is called on it directly.
     * TAG only prefixes the log lines so output can be traced back to the calling screen.
     */
    public static void readNotificationCall(String TAG, String DeviceId, String STATUS_TYPE, JSONObject jsonObject) {
        Utils.showLog(TAG, "nootificationId_ReadUpdate -> NotificatoinID -> "
                + jsonObject.optInt("NotificationId") + "     STATUS -> " + STATUS_TYPE, ",  Device_ID ->", "ok -> " + DeviceId);
        // The id is read from the JSON twice, once for the log above and once here; org.json's
        // optInt gives 0 when NotificationId is missing or not numeric, so such input posts id
        // "0".
        AndroidNetworking.post(CommonKeyUtility.Upadate_Notification_Read)
                .addBodyParameter("NotificationId", String.valueOf(jsonObject.optInt("NotificationId")))
                .addBodyParameter("DeviceID", DeviceId)
                .addBodyParameter("StatusType", STATUS_TYPE)
                .setPriority(Priority.MEDIUM).setOkHttpClient(Utility.getOkHttpClient())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // String.valueOf is used so a null response or error logs as the text
                        // "null" instead of throwing inside the callback.
                        Utils.showLog("response_" + TAG + "_notificationId_ReadUpdate ", String.valueOf(response), "", "");
                    }

                    @Override
                    public void onError(ANError anError) {
                        Utils.showLog("error_" + TAG + "_notificationId_ReadUpdate ", String.valueOf(anError), "", "");
                    }
                });
    }

    /**
     * Sets the enabled flag on every descendant of viewGroup, depth-first, but never on viewGroup
     * itself, so a caller that also wants the container toggled must call setEnabled on it
     * separately.
     */
    public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            // Nested containers are handled by recursion, so the stack depth equals the nesting
            // depth of the layout; a leaf view is only set and not descended into.
            if (view instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) view, enabled);
            }
        }
    }

    /**
     * Formats a number in the Indian grouping style (last three digits, then groups of two).
     */
    public static String rupeeFormat(String value) {
        // Commas are stripped first, so already formatted input such as "12,34,567" is regrouped
        // rather than doubled. The string must hold at least one character: an empty or all-comma
        // value makes charAt(-1) throw StringIndexOutOfBoundsException.
        value = value.replace(",", "");
        // The last character is held apart and added back at the end. The loop then groups only
        // the characters before it in pairs, which is what gives the final group three digits.
        char lastDigit = value.charAt(value.length() - 1);
        String result = "";
        // len is the index of the held-out last character, so the loop starts one place to its
        // left and walks toward index 0.
        int len = value.length() - 1;
        int nDigits = 0;

        // Walks right to left, prepending one character at a time. For "1234567": lastDigit is
        // '7', and the loop builds "56", then ",56", "4,56", "34,56", ",34,56", "2,34,56" and
        // finally "12,34,56". A one-character input skips the loop and returns unchanged.
        for (int i = len - 1; i >= 0; i--) {
            result = value.charAt(i) + result;
            nDigits++;
            // A comma goes in after every second character placed, but not at index 0, which would
            // give a leading comma; for "12345" the loop stops at "12,34" instead of ",12,34".
            if (((nDigits % 2) == 0) && (i > 0)) {
                result = "," + result;
            }
        }
        // Appending the held-out character finishes the last group, so "1234567" becomes
        // "12,34,567" and "1234" becomes "1,234". Each character is grouped as if it were a digit,
        // so the caller has to pass only digits and commas for the grouping to read correctly.
        return (result + lastDigit);
    }
}
