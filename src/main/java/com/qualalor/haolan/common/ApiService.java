/*
 * Declares the app's remote calls for AndroidAnnotations to generate a client from. Each annotated
 * method posts an ApiRequest as JSON to a path under one root address, and Gson turns the reply
 * into the declared return type. Most methods return ApiResponse with a payload type, some return
 * it raw, and a few cart calls return their own result classes read straight from the body. Many
 * methods share a path, so their HTTP calls match and only the request contents and the reply type
 * tell them apart. Through RestClientErrorHandling the generated client also accepts an error
 * handler.
 */
package com.qualalor.haolan.common;

import app.chat.model.AccountInfo;
import app.chat.model.Address;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.Appraisal;
import app.chat.model.CartCategory;
import app.chat.model.TopCategory;
import app.chat.model.ChildRecord;
import app.chat.model.ConsultationInfo;
import app.chat.model.Coupon;
import app.chat.model.Department;
import app.chat.model.Doctor;
import model.DoctorOrder;
import app.chat.model.HealthIndexItem;
import app.chat.model.IllnessDate;
import app.chat.model.IllnessDetail;
import app.chat.model.InformationPage;
import app.chat.model.InformationPageItem;
import app.chat.model.InformationType;
import app.chat.model.LabIndicators;
import model.LogisticsInfo;
import model.MedicalRecord;
import app.chat.model.PaymentTerm;
import model.Product;
import app.chat.model.ProductBundle;
import app.chat.model.ProductOrder;
import app.chat.model.SearchResult;
import app.chat.model.UserInfo;
import model.ConsultOrder;
import model.FamilyMedicineChest;
import model.IllDetailResult;
import model.InformationCollectItem;
import model.MedicineChestBean;
import model.OrderDetail;
import model.PrepareOrderResult;
import model.ProductDetail;
import model.SearchItem;
import model.SymDetailBean;
import model.SymptomTag;
import model.VersionInfo;
import cart.StockCountResult;
import cart.CartResponse;
import cart.DeleteCartResult;
import cart.UpdateCartResult;
import com.qualalor.haolan.chat.domian.ChatMessage;
import com.qualalor.haolan.chat.domian.Conversation;
import org.androidannotations.annotations.rest.Accept;
import org.androidannotations.annotations.rest.Post;
import org.androidannotations.annotations.rest.RequiresHeader;
import org.androidannotations.annotations.rest.Rest;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

import java.util.List;

@Rest(rootUrl = "http://api.example:6080/as/", converters = GsonHttpMessageConverter.class, interceptors = HeaderInterceptor.class)
public interface ApiService extends RestClientErrorHandling {

	/**
	 * More than a dozen methods post to this same path, down to searchMedicines at the end. The
	 * operation the server performs can only come from the ApiRequest the caller fills; the
	 * declared type just tells Gson how to read the reply.
	 */
	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<SearchResult> queryDrugDescription(ApiRequest request);

	/**
	 * Same path and same SearchResult payload as queryDrugDescription, so the two differ only in
	 * the request passed.
	 */
	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<SearchResult> querySymptomDetail(ApiRequest request);

	/**
	 * listHealthIndexes and getHealthIndex share this path. One reads the payload as a JSON list
	 * of HealthIndexItem and the other as a single item, so a reply of the other shape would fail
	 * to parse.
	 */
	@Post(value = "HIHealthIndexService/healthIndexService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<HealthIndexItem>> listHealthIndexes(ApiRequest request);

	@Post(value = "HIHealthIndexService/healthIndexService/key")
	@Accept(value = "application/json")
	public ApiResponse<HealthIndexItem> getHealthIndex(ApiRequest arg);

	/**
	 * Reads SearchItem lists from the shared medical path, the same payload as the three search
	 * calls at the end of the interface.
	 */
	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<SearchItem>> quickSearch(ApiRequest request);

	/**
	 * Five medicine chest calls post to this one path. This list call and getFamilyMedicineChest
	 * read typed payloads, while update, delete and add are declared with a raw ApiResponse, so
	 * Gson is given no payload type for them.
	 */
	@Post(value = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<FamilyMedicineChest>> listFamilyMedicineChests(ApiRequest arg);

	@Post(value = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@Accept(value = "application/json")
	public ApiResponse updateFamilyMedicineChest(ApiRequest arg);
	
	@Post(value = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@Accept(value = "application/json")
	public ApiResponse deleteFamilyMedicineChest(ApiRequest arg);

	@Post(value = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@Accept(value = "application/json")
	public ApiResponse<MedicineChestBean> getFamilyMedicineChest(ApiRequest arg);

	@Post(value = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@Accept(value = "application/json")
	public ApiResponse addFamilyMedicineChest(ApiRequest arg);

	/**
	 * The eight lab test queries from here to queryRenalFunction share this path and the
	 * LabIndicators payload. Nothing in their declarations tells them apart, so the kind of test
	 * must travel inside the ApiRequest.
	 */
	@Post(value = "HRLaboratoryService/laboratoryService/key")
	@Accept(value = "application/json")
	public ApiResponse<LabIndicators> queryBloodRoutine(ApiRequest request);

	@Post(value = "HRLaboratoryService/laboratoryService/key")
	@Accept(value = "application/json")
	public ApiResponse<LabIndicators> queryUrinalysis(ApiRequest request);

	@Post(value = "HRLaboratoryService/laboratoryService/key")
	@Accept(value = "application/json")
	public ApiResponse<LabIndicators> queryStoolRoutine(ApiRequest request);

	@Post(value = "HRLaboratoryService/laboratoryService/key")
	@Accept(value = "application/json")
	public ApiResponse<LabIndicators> queryHepatitis(ApiRequest request);

	@Post(value = "HRLaboratoryService/laboratoryService/key")
	@Accept(value = "application/json")
	public ApiResponse<LabIndicators> queryLiverFunction(ApiRequest arg);

	@Post(value = "HRLaboratoryService/laboratoryService/key")
	@Accept(value = "application/json")
	public ApiResponse<LabIndicators> queryBloodSugar(ApiRequest arg);

	@Post(value = "HRLaboratoryService/laboratoryService/key")
	@Accept(value = "application/json")
	public ApiResponse<LabIndicators> queryBloodFat(ApiRequest arg);

	@Post(value = "HRLaboratoryService/laboratoryService/key")
	@Accept(value = "application/json")
	public ApiResponse<LabIndicators> queryRenalFunction(ApiRequest arg);

	/**
	 * Shares its path with getMedicalRecord, deleteMedicalRecord, updateMedicalRecord and
	 * addMedicalRecord further down. Only this call reads a list; getMedicalRecord reads one
	 * MedicalRecord and the other three are raw.
	 */
	@Post(value = "HRMedicalrecordService/medicalrecordService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<MedicalRecord>> listMedicalRecords(ApiRequest arg);

	@Post(value = "UCDoctorService/doctorService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<Doctor>> listDoctors(ApiRequest arg);
	

	@Post(value = "UCHosdepartmentService/hosdepartmentService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<Department>> listHospitalDepartments(ApiRequest arg);

	@Post(value = "UCDoctorService/doctorService/key")
	@Accept(value = "application/json")
	public ApiResponse<Doctor> getDoctor(ApiRequest arg);

	/**
	 * submitCollectionRecord, cancelCollectionRecord and listCollectionRecords further down all
	 * post to this path. The first two are raw and the list call reads ConsultationInfo items.
	 */
	@Post(value = "UCCollectionRecOutService/collerctionRecOutService/key")
	@Accept(value = "application/json")
	public ApiResponse submitCollectionRecord(ApiRequest arg);
	
	@Post(value = "UCCollectionRecOutService/collerctionRecOutService/key")
	@Accept(value = "application/json")
	public ApiResponse cancelCollectionRecord(ApiRequest arg);
	
	@Post(value = "UCEvaluateRecService/evaluateRecService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<Appraisal>> listEvaluateRecords(ApiRequest arg);
	
	@Post(value = "UCEvaluateRecService/evaluateRecService/key")
	@Accept(value = "application/json")
	public ApiResponse submitEvaluateRecord(ApiRequest arg);
	

	@Post(value = "HIInformationTypeService/informationtypeService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<InformationType>> listInformationTypes(ApiRequest request);


	/**
	 * Implemented by the generated client, which returns the RestTemplate it sends every call
	 * through. Changing that template affects all methods of this interface at once.
	 */
	public RestTemplate getRestTemplate();

	public void setRestTemplate(RestTemplate restTemplate);



	@Post(value = "WSProductSpuService/productDetail/key")
	@Accept(value = "application/json")
	public ApiResponse<ProductDetail> getProductDetail(ApiRequest arg);
	

	/**
	 * listTopCategories and listCartCategories further down post to the same category path and
	 * differ only in the element class Gson builds from the list.
	 */
	@Post(value = "WSProductCategoryService/shoppingCartService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<TopCategory>> listTopCategories(ApiRequest request);

	/**
	 * queryStoreStockNum and queryStoreStock post to the same stock path. This one keeps the reply
	 * as a raw ApiResponse, while queryStoreStock reads the body directly into StockCountResult
	 * with no ApiResponse wrapper.
	 */
	@Post(value = "WSProductSpuService/queryStoreNumBySkuAndLocation/key")
	@Accept(value = "application/json")
	public ApiResponse queryStoreStockNum(ApiRequest request);


	@Post(value = "WSShoppingCartService/insertShoppingCart/key")
	@Accept(value = "application/json")
	public ApiResponse addShoppingCartItem(ApiRequest arg);


	/**
	 * removeShoppingCartItem and clearShoppingCartItem share this delete path. This one reads the
	 * whole body as DeleteCartResult, the other as a raw ApiResponse.
	 */
	@Post(value = "WSShoppingCartService/deleteShoppingCart/key")
	@Accept(value = "application/json")
	public DeleteCartResult removeShoppingCartItem(ApiRequest arg);


	@Post(value = "WSProductSpuService/queryStoreNumBySkuAndLocation/key")
	@Accept(value = "application/json")
	public StockCountResult queryStoreStock(ApiRequest arg);
	

	/**
	 * Read straight into UpdateCartResult rather than through ApiResponse, so the JSON must match
	 * that class at its top level.
	 */
	@Post(value = "WSShoppingCartService/updateShoppingCart/key")
	@Accept(value = "application/json")
	public UpdateCartResult updateShoppingCartItem(ApiRequest arg);

	@Post(value = "HCPrepareorderRecOutService/addNewPrepareOrder/key")
	@Accept(value = "application/json")
	public ApiResponse<PrepareOrderResult> createPrepareOrder(ApiRequest arg);
	

	@Post(value = "HCPrepareorderRecOutService/cancelPrepareOrder/key")
	@Accept(value = "application/json")
	public ApiResponse cancelPrepareOrder(ApiRequest arg);
	

	@Post(value = "HCOrderHistoryRecService/createOrderByUser/key")
	@Accept(value = "application/json")
	public ApiResponse createOrder(ApiRequest arg);
	

	@Post(value = "HCOrderHistoryRecService/queryOrderHistoryRecPageList/key")
	@Accept(value = "application/json")
	public ApiResponse<List<ConsultOrder>> listOrderHistory(ApiRequest request);


	@Post(value = "HCOrderHistoryRecService/queryOrderHisByOrderNum/key")
	@Accept(value = "application/json")
	public ApiResponse<OrderDetail> getOrderByNumber(ApiRequest request);


	@Post(value = "WSUserAccountsService/queryUserAccountsInfo/key")
	@Accept(value = "application/json")
	public ApiResponse<AccountInfo> getUserAccountInfo(ApiRequest request);


	/**
	 * getConfig and getConfigValue further down post to the same config path. This one is raw; the
	 * other reads a VersionInfo payload.
	 */
	@Post(value = "PMConfigService/configService/key")
	@Accept(value = "application/json")
	public ApiResponse getConfig(ApiRequest arg);
	

	@Post(value = "HCOrderHistoryRecService/showOrderFlag/key")
	@Accept(value = "application/json")
	public ApiResponse getOrderFlag(ApiRequest arg);
	

	@Post(value = "HCOrderHistoryRecService/queryLastOrderByDoctor/key")
	@Accept(value = "application/json")
	public ApiResponse<DoctorOrder> getLastOrderByDoctor(ApiRequest request);
	

	/**
	 * Divident sums are read into ChildRecord items, the same element class listChildUsers uses
	 * for its own path, while listDividentsForUser further down stays raw.
	 */
	@Post(value = "WSDividentService/queryDividentRecPageListSum/key")
	@Accept(value = "application/json")
	public ApiResponse<List<ChildRecord>> listDividentSums(ApiRequest arg);
	

	@Post(value = "UCAppUserService/queryChildrenUsers/key")
	@Accept(value = "application/json")
	public ApiResponse<List<ChildRecord>> listChildUsers(ApiRequest arg);
	

	@Post(value = "WSProductSpuService/productStaticHtml/key")
	@Accept(value = "application/json")
	public ApiResponse getProductStaticHtml(ApiRequest arg);
	

	@Post(value = "WSDividentService/queryDividentRecPageListForAppUser/key")
	@Accept(value = "application/json")
	public ApiResponse listDividentsForUser(ApiRequest arg);
	

	@Post(value = "HRMedicalrecordService/medicalrecordService/key")
	@Accept(value = "application/json")
	public ApiResponse<MedicalRecord> getMedicalRecord(ApiRequest arg);
	

	@Post(value = "HRMedicalrecordService/medicalrecordService/key")
	@Accept(value = "application/json")
	public ApiResponse deleteMedicalRecord(ApiRequest arg);

	@Post(value = "HRMedicalrecordService/medicalrecordService/key")
	@Accept(value = "application/json")
	public ApiResponse updateMedicalRecord(ApiRequest arg);
	

	@Post(value = "HRMedicalrecordService/medicalrecordService/key")
	@Accept(value = "application/json")
	public ApiResponse addMedicalRecord(ApiRequest arg);
	

	@Post(value = "HCMessageService/persistentMessage/key")
	@Accept(value = "application/json")
	public ApiResponse saveMessage(ApiRequest arg);
	

	@Post(value = "HCMessageService/queryMessageList/key")
	@Accept(value = "application/json")
	public ApiResponse<List<ChatMessage>> listMessages(ApiRequest request);
	

	@Post(value = "HCMessageService/queryUserRosterList/key")
	@Accept(value = "application/json")
	public ApiResponse<List<Conversation>> listUserRoster(ApiRequest arg);
	

	/**
	 * Like the other cart calls, this reads the body directly into its own class, here
	 * CartResponse, with no ApiResponse wrapper.
	 */
	@Post(value = "WSShoppingCartService/shoppingCartService/key")
	@Accept(value = "application/json")
	public CartResponse getShoppingCart(ApiRequest request);
	

	/**
	 * Five address calls share this path. This list call reads Address items, while addAddress,
	 * updateAddress, deleteAddress and setDefaultAddress further down are raw, so the action
	 * wanted must be carried in the request.
	 */
	@Post(value = "UCAddressInfoService/addressInfoService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<Address>> listAddresses(ApiRequest request);
	

	@Post(value = "WSLogisticsService/queryLogisticsByLogisticsNum/key")
	@Accept(value = "application/json")
	public ApiResponse<LogisticsInfo> getLogistics(ApiRequest arg);
	

	@Post(value = "WSProductOrderService/frontLoadingProductOrder/key")
	@Accept(value = "application/json")
	public ApiResponse<ProductOrder> loadProductOrder(ApiRequest arg);

	/**
	 * submitProductOrder and confirmProductOrder post to the same submit path. This one reads a
	 * ProductOrder payload and confirmProductOrder keeps the reply raw.
	 */
	@Post(value = "WSProductOrderService/submitProductOrder/key")
	@Accept(value = "application/json")
	public ApiResponse<ProductOrder> submitProductOrder(ApiRequest request);


	@Post(value = "WSProductOrderService/submitProductOrder/key")
	@Accept(value = "application/json")
	public ApiResponse confirmProductOrder(ApiRequest arg);


	@Post(value = "WSShoppingCartService/deleteShoppingCart/key")
	@Accept(value = "application/json")
	public ApiResponse clearShoppingCartItem(ApiRequest arg);

	/**
	 * The element type is written in full because the simple name ProductOrder is imported from
	 * app.chat.model for loadProductOrder, submitProductOrder and getProductOrderDetail. The list
	 * call and the single-order calls therefore return two different classes.
	 */
	@Post(value = "WSProductOrderService/listProductOrders/key")
	@Accept(value = "application/json")
	public ApiResponse<List<model.ProductOrder>> listProductOrders(ApiRequest arg);


	@Post(value = "WSProductOrderService/productOrderDetail/key")
	@Accept(value = "application/json")
	public ApiResponse<ProductOrder> getProductOrderDetail(ApiRequest request);
	

	@Post(value = "WSProductOrderService/deleteProductOrder/key")
	@Accept(value = "application/json")
	public ApiResponse deleteProductOrder(ApiRequest arg);
	

	@Post(value = "ICouponfAuthRecService/queryCouponfAuthRecList/key")
	@Accept(value = "application/json")
	public ApiResponse<List<Coupon>> listCouponAuths(ApiRequest arg);
	

	@Post(value = "WSPaymentTermsService/listPaymentTerms/key")
	@Accept(value = "application/json")
	public ApiResponse<List<PaymentTerm>> listPaymentTerms(ApiRequest request);
	

	@Post(value = "WSUserAccountsService/operateUserAccount/key")
	@Accept(value = "application/json")
	public ApiResponse updateUserAccount(ApiRequest request);
	

	@Post(value = "WSProductCategoryService/shoppingCartService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<CartCategory>> listCartCategories(ApiRequest arg);
	

	@Post(value = "UCAddressInfoService/addressInfoService/key")
	@Accept(value = "application/json")
	public ApiResponse addAddress(ApiRequest arg);
	

	@Post(value = "UCAddressInfoService/addressInfoService/key")
	@Accept(value = "application/json")
	public ApiResponse updateAddress(ApiRequest arg);
	

	@Post(value = "UCAddressInfoService/addressInfoService/key")
	@Accept(value = "application/json")
	public ApiResponse deleteAddress(ApiRequest arg);
	

	@Post(value = "UCAddressInfoService/addressInfoService/key")
	@Accept(value = "application/json")
	public ApiResponse setDefaultAddress(ApiRequest arg);
	

	@Post(value = "WSProductSpuService/categoryProducts/key")
	@Accept(value = "application/json")
	public ApiResponse<List<Product>> listCategoryProducts(ApiRequest request);
	

	/**
	 * listInformation and getInformation share this path: a list of InformationPageItem is read
	 * here and one InformationPage there.
	 */
	@Post(value = "HIInformationService/informationService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<InformationPageItem>> listInformation(ApiRequest request);
	

	/**
	 * listUserInformation, uploadUserInformation and collectUserInformation post to this path;
	 * only the list call reads a typed payload.
	 */
	@Post(value = "HIUserInformationCollectService/userInformationCollectService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<InformationCollectItem>> listUserInformation(ApiRequest arg);
	

	@Post(value = "UCCollectionRecOutService/collerctionRecOutService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<ConsultationInfo>> listCollectionRecords(ApiRequest arg);
	

	@Post(value = "HIInformationService/informationService/key")
	@Accept(value = "application/json")
	public ApiResponse<InformationPage> getInformation(ApiRequest arg);
	

	@Post(value = "PMConfigService/configService/key")
	@Accept(value = "application/json")
	public ApiResponse<VersionInfo> getConfigValue(ApiRequest arg);
	

	@Post(value = "UCFeedbackRecService/feedbackRecService/key")
	@Accept(value = "application/json")
	public ApiResponse submitFeedback(ApiRequest arg);
	

	@Post(value = "HIUserInformationCollectService/userInformationCollectService/key")
	@Accept(value = "application/json")
	@RequiresHeader(value = "Accept")
	public ApiResponse uploadUserInformation(ApiRequest arg);
	

	@Post(value = "HIUserInformationCollectService/userInformationCollectService/key")
	@Accept(value = "application/json")
	public ApiResponse collectUserInformation(ApiRequest arg);
	

	@Post(value = "UCAppUserService/appUserService/key")
	@Accept(value = "application/json")
	@RequiresHeader(value = "Accept")
	public ApiResponse<UserInfo> getAppUser(ApiRequest arg);
	

	@Post(value = "UCAppUserService/appUserService/key")
	@Accept(value = "application/json")
	public ApiResponse<UserInfo> getAppUserInfo(ApiRequest arg);

	@Post(value = "UCAppUserService/appUserService/key")
	@Accept(value = "application/json")
	public ApiResponse updateAppUser(ApiRequest arg);

	@Post(value = "UCAppUserService/appUserService/key")
	@Accept(value = "application/json")
	public ApiResponse addAppUser(ApiRequest arg);
	

	@Post(value = "UCAppUserService/appUserService/key")
	@Accept(value = "application/json")
	public ApiResponse removeAppUser(ApiRequest arg);
	

	@Post(value = "UCPhonecallRecService/phonecallRecService/key")
	@Accept(value = "application/json")
	public ApiResponse submitPhoneCall(ApiRequest arg);

	/**
	 * listSymDetails below posts the same way but reads its items as SymDetailBean, and
	 * listSymptomsByIllness reuses SymptomTag.
	 */
	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<SymptomTag>> listSymptomsByPart(ApiRequest request);

	/**
	 * querySymByPart typed for TagsActivity, which reads the tags as symptom details.
	 */
	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<SymDetailBean>> listSymDetails(ApiRequest request);
	

	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<SymptomTag>> listSymptomsByIllness(ApiRequest request);
	

	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<IllnessDate>> listIllnessesByPart(ApiRequest request);

	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<IllDetailResult> getMedicalDetail(ApiRequest request);

	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<model.IllnessItem>> listIllnessesBySymptoms(ApiRequest arg);
	

	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<IllnessDetail> getMedicalOrder(ApiRequest arg);
	

	/**
	 * getMedicalPlan and getMedicalPlanDetail post alike and both read a ProductBundle, so only
	 * their requests differ.
	 */
	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<ProductBundle> getMedicalPlan(ApiRequest arg);
	

	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<ProductBundle> getMedicalPlanDetail(ApiRequest arg);
	

	/**
	 * This and the next two calls read SearchItem lists from the shared medical path, as
	 * quickSearch does.
	 */
	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<SearchItem>> searchSymptomsOrIllnesses(ApiRequest request);
	

	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<SearchItem>> listMedicalPrices(ApiRequest arg);	

	@Post(value = "HAMedicalService/medicalService/key")
	@Accept(value = "application/json")
	public ApiResponse<List<SearchItem>> searchMedicines(ApiRequest request);

}
