/*
 * Describes the backend's HTTP endpoints for Retrofit, which generates the implementation. Each
 * method maps to one path relative to the base URL and returns a Call<ResponseBody>, so the raw
 * response comes back unparsed and the caller decodes it. Parameters travel in one of four ways: a
 * prebuilt RequestBody sent as is, form fields under @FormUrlEncoded, @Query values added to the
 * URL, and @Header values such as the token. Nothing is sent until the caller runs execute() or
 * enqueue() on the returned Call, and a Call runs only once, so a retry needs clone().
 */
package com.ralvodex.production.interfaces;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.ArrayList;

public interface ApiInterface {
    /**
     * The caller builds the RequestBody, including its media type, so the payload shape is decided
     * outside this interface.
     */
    @POST("GetQuestion")
    Call<ResponseBody> GetQuestion(@Body RequestBody body);
    @GET("GetQuestionResponseList?")
    Call<ResponseBody>GetQuestionResponseList(@Query("surveyID") int surveyID);

    @FormUrlEncoded
    @POST("Save_BankValidationStatus")
    Call<ResponseBody>Save_BankValidationStatus(@Field("NameAtBank") String NameAtBank, @Field("NameInSystem") String NameInSystem, @Field("BankIFSC") String BankIFSC, @Field("BankAccountNo") String BankAccountNo, @Field("BankNo") int BankNo, @Field("ums_id") String UMSId, @Field("ValidationFlag") int ValidationFlag);
    @FormUrlEncoded
    @POST("BankValidationAPI")
    Call<ResponseBody>bankAccNoApi(@Field("Name") String Name, @Field("PhoneNo") String PhoneNo, @Field("IFSC") String BankIFSC, @Field("BankAccountNo") String BankAccountNo, @Field("BankNo")  int BankNo, @Field("ums_id") String UMSId);

    @POST("SaveQuestionSurveyList")
    Call<ResponseBody>GetSaveAnswerList(@Body RequestBody body);

    @GET("GetSurveySchemeList")
    Call<ResponseBody>getSubmitFinalData(@Query("surveyID") int surveyID);

    @POST("DownloadGoalPlanPDF?")
    Call<ResponseBody>getGoalPdfDownload(@Query("ClientCode") String ClientCode, @Query("SurveyId") int SurveyId);

    /**
     * The token is passed on each call as a header named token; a null value leaves the header
     * out.
     */
    @GET("GetFlagdropdown")
    Call<ResponseBody>getFlagdropdown(@Header("token") String token);
    @GET("GetProductCategories")
    Call<ResponseBody>getCategories();

    @POST("ProductNote")
    Call<ResponseBody>getProductNote(@Body RequestBody body);

    @POST("QuickSearch")
    Call<ResponseBody>getQuickSearchScheme(@Body RequestBody body);

    @POST("getSchemeDataFromProduct")
    Call<ResponseBody>getSchemeDataFromProduct(@Body RequestBody body);

    @POST("getInvestmentSummaryV4")
    Call<ResponseBody>getMutualFundInvestment(@Body RequestBody body);

    @POST("BuyMoreForMultipleSchemes")
    Call<ResponseBody>getBuyMoreForMultipleSchemes(@Body RequestBody body);

    /**
     * POST with a header and no body, so an empty body is sent.
     */
    @POST("GetOfflinetransStatusDropDownData")
    Call<ResponseBody>GetOfflinetransStatusDropDownData(@Header("token") String token);

    @GET("GetLanguageList")
    Call<ResponseBody>GetLanguageList();
    @FormUrlEncoded
    @POST("GetContentFiltersCategory")
    Call<ResponseBody>GetContentFiltersCategory(@Field("LanguageId") int LanguageId);

    @POST("QuickOrderSchemesSearch_NonFolio")
    Call<ResponseBody>GetQuickOrderScheme(@Body RequestBody body);

    @GET("GetFinancialYear?")
    Call<ResponseBody>getFinancialYear(@Query("clientCode") String clientCode);

    @POST("GetClientDetailV2")
    Call<ResponseBody>getClientDetails(@Body RequestBody body);

    /**
     * The LastDateTime timestamp goes in the query string; a null value omits the parameter.
     */
    @GET("getMasterData_V3?")
    Call<ResponseBody> getMasterData(@Query("LastDateTime")String LastDateTime);

    @POST("getBuyMoreSchemeDetails")
    Call<ResponseBody>getBuyMoreSchemeDetails(@Body RequestBody body);

    /**
     * Shares the name getMasterData with the query-taking method above but has no parameters and a
     * different path, so the argument list picks the endpoint.
     */
    @GET("GetMasterDataForQuickOrder")
    Call<ResponseBody>getMasterData();

    @FormUrlEncoded()
    @POST("GetEMandateAuthURL")
    Call<ResponseBody>verifyAuthorizationUrl(@Field("Client_code") String Clientcode, @Field("BSEMandateId") String BSEMandateId);

    @POST("GetPartnerperformancereport")
    Call<ResponseBody>getPartnerPerformanceReport(@Header("token") String token, @Body RequestBody body);

    @POST("GetCashFlowReport")
    Call<ResponseBody>getCashFlowReport(@Header("token") String token, @Body RequestBody body);

    @POST("getViewOrderV3")
    Call<ResponseBody>getViewOrderV3(@Body RequestBody body);

    @FormUrlEncoded()
    @POST("AUMReportDetail")
    Call<ResponseBody>getAumReport(@Field("ReportType") String ReportType, @Field("SubBrokerCode") String SubBrokerCode, @Field("AMCCode") String AMCCode, @Field("SchemeCode") String SchemeCode);


    @FormUrlEncoded()
    @POST("GetChallanDetail")
    Call<ResponseBody>getChallanData(@Field("ClientCode") String clientcode);

    @POST("getTransactionHistory")
    Call<ResponseBody>getTransactionHistory(@Body RequestBody body);

    @POST("GetOtherProductInvestment")
    Call<ResponseBody>getOtherProductInvestment(@Body RequestBody body);

    @POST("GetAllProductInvestmentDetail")
    Call<ResponseBody>getAllProductInvestmentDetail(@Body RequestBody body);
    @POST("GetClientDocumentsList")
    Call<ResponseBody>GetClientDocumentsList(@Body RequestBody body, @Header("token") String token);

    /**
     * FileType goes in the URL while the RequestBody carries the rest, so both must be supplied
     * together.
     */
    @POST("GetReportFile?")
    Call<ResponseBody>getholdingreport(@Query("FileType") String FileType, @Body RequestBody body);

    /**
     * time_stamp and Password are sent as headers next to the body, both set by the caller for
     * each token request.
     */
    @POST("GetToken_V2")
    Call<ResponseBody>getRefreshToken(@Body RequestBody body, @Header("time_stamp") String time_stamp, @Header("Password") String Password);

    @POST("SMSPaymentURL")
    Call<ResponseBody>SendSMS(@Body RequestBody body);

    @POST("GenerateContentBasedLink")
    Call<ResponseBody>generateContentBasedLink(@Body RequestBody body);

    @POST("getSubBrokerDashBoard_S2")
    Call<ResponseBody>GetsubBrokerDashboard(@Body RequestBody body, @Header("token") String token);

    @GET("getRealizedGainLossReport?")
    Call<ResponseBody>getRealisedGainLossExcelPath(@Query("clientCode") String ClientCode, @Query("FinancialYear") String FY);

    /**
     * Both values go in the query string and no body is passed, so Retrofit posts an empty body.
     */
    @POST("GenerateImageWithSignatureStamping_v2")
    Call<ResponseBody>getLatestContent(@Query("brokerCode") String brokerCode, @Query("userName") String userName);

    /**
     * Retrofit repeats the OrderNo field once per list element, for example ["A1","B2"] becomes
     * OrderNo=A1&OrderNo=B2.
     */
    @FormUrlEncoded
    @POST("GenerateChallan")
    Call<ResponseBody>generateChallan(@Field("ClientCode") String strClientCode, @Field("OrderNo") ArrayList<String> orderno,
                            @Field("TotalAmount") String TotalAmount,@Field("IFSCCode") String IFSCCode,
                            @Field("AccNo") String AccNo,@Field("ChequeNo") String ChequeNo,  @Field("ChequeDate") String ChequeDate,
                            @Field("ChequeAmount") String ChequeAmount,  @Field("DepositBank") String DepositBank,
                            @Field("Filler1") String Filler1,  @Field("Filler2") String Filler2, @Field("Filler3") String Filler3);

    /**
     * RoleId is a primitive int, so it is always sent, even when it is 0.
     */
    @GET("GetMandateReport")
    Call<ResponseBody>getMandateReport(@Query("clientCode") String ClientCode, @Query("RoleId") int RoleId);

    @FormUrlEncoded
    @POST("GenrateChallanFromGroupId")
    Call<ResponseBody>generateGroupIdChallan(@Field("GroupId") String GroupId);

    @FormUrlEncoded
    @POST("RTASOA")
    Call<ResponseBody>genrateRtStatment(@Field("folio") String folio, @Field("fromdate") String fromdate, @Field("todate") String todate,@Field("detailed") String detailed,@Field("CreatedBy") String CreatedBy,@Field("ClientCode") String ClientCode);

    @POST("GetAMCMasterByProductId")
    Call<ResponseBody> GetAMCMasterByProductId(@Body RequestBody body, @Header("token") String strToken);

    /**
     * Mixes one form field with a header; the header is not part of the form-encoded body.
     */
    @FormUrlEncoded
    @POST("GetInitialBankDetailsAsPerFolio")
    Call<ResponseBody> GetInitialBankDetailsAsPerFolio(@Field("Foliono") String FolioNo, @Header("token") String strToken);

    @GET("GetSubBrokerClientList_Web")
    Call<ResponseBody>getSubbrokerList(@Query("code") String code, @Query("RoleId") int RoleId);

    @POST("GetCapitalGainForSellV2")
    Call<ResponseBody>getCapitalGainForSell(@Header("token") String strToken, @Body RequestBody body);

    @POST("GetDividendPaidReport")
    Call<ResponseBody>getDividendReport(@Header("token") String strToken, @Body RequestBody body);

    /**
     * FormID, FormYear and FormMonth are boxed Integers, so a null one is left out of the form,
     * while IsFactsheetRequired is sent as true or false and RecordLimit always appears.
     */
    @FormUrlEncoded
    @POST("DownloadForm")
    Call<ResponseBody>downloadForm(@Field("FormID") Integer FormID, @Field("AMCCode") String AMCCode, @Field("FormYear") Integer FormYear, @Field("FormMonth")Integer FormMonth,@Field("IsFactsheetRequired") boolean IsFactsheetRequired, @Field("RecordLimit") int RecordLimit);

    @POST("GetIRDetailsForFolio")
    Call<ResponseBody>getInstantRedemption(@Body RequestBody body);

    /**
     * Differs from getFinancialYear, a GET with a clientCode query, by posting a body with a token
     * header to a separate path.
     */
    @POST("GetFinancialYear_S")
    Call<ResponseBody> getFinancialYear_S(@Header("token") String strToken, @Body RequestBody body);

    @POST("Get_FinancialYearsList")
    Call<ResponseBody> getFinancialYearList(@Body RequestBody body);



}
