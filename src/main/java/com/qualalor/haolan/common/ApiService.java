package com.qualalor.haolan.common;

import app.chat.model.AccountInfo;
import app.chat.model.Address;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.Appraisal;
import app.chat.model.CartCategory;
import app.chat.model.CartItem;
import app.chat.model.ChildRecord;
import model.CollectedInformation;
import model.ConfigInfo;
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
import model.MedicalDetail;
import model.MedicalEntry;
import model.MedicalPackage;
import model.MedicalRecord;
import model.MedicineChestItem;
import model.OrderHistory;
import app.chat.model.PaymentTerm;
import model.PrepareOrder;
import model.Product;
import app.chat.model.ProductBundle;
import app.chat.model.ProductOrder;
import model.ProductOrderSummary;
import app.chat.model.SearchResult;
import app.chat.model.UserInfo;
import cart.CartDetail;
import cart.CartResponse;
import cart.DeleteCartResult;
import cart.UpdateCartResult;
import com.qualalor.haolan.chat.domian.ChatMessage;
import com.qualalor.haolan.chat.domian.Conversation;
import org.springframework.web.client.RestTemplate;

import java.util.List;

@eg.l_2(a = "http://api.example:6080/as/", b = fg.a_2.class, c = HeaderInterceptor.class)
public interface ApiService extends el.b_2 {

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<SearchResult> searchMedicalPlans(ApiRequest request);

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<SearchResult> queryMedicalPlans(ApiRequest request);

	@eg.f_2(a = "HIHealthIndexService/healthIndexService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<HealthIndexItem>> listHealthIndexes(ApiRequest request);

	@eg.f_2(a = "HIHealthIndexService/healthIndexService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<HealthIndexItem> getHealthIndex(ApiRequest arg);

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<MedicalEntry>> listMedicalDepartments(ApiRequest request);

	@eg.f_2(a = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<MedicineChestItem>> listFamilyMedicineChests(ApiRequest arg);

	@eg.f_2(a = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse updateFamilyMedicineChest(ApiRequest arg);
	
	@eg.f_2(a = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse deleteFamilyMedicineChest(ApiRequest arg);

	@eg.f_2(a = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<MedicineChestItem> getFamilyMedicineChest(ApiRequest arg);

	@eg.f_2(a = "HRFamilyMedicineChestService/familyMedicineChestService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse addFamilyMedicineChest(ApiRequest arg);

	@eg.f_2(a = "HRLaboratoryService/laboratoryService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<LabIndicators> getLabIndicators(ApiRequest request);

	@eg.f_2(a = "HRLaboratoryService/laboratoryService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<LabIndicators> queryLabIndicators(ApiRequest request);

	@eg.f_2(a = "HRLaboratoryService/laboratoryService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<LabIndicators> loadLabIndicators(ApiRequest request);

	@eg.f_2(a = "HRLaboratoryService/laboratoryService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<LabIndicators> fetchLabIndicators(ApiRequest request);

	@eg.f_2(a = "HRLaboratoryService/laboratoryService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<LabIndicators> getLabReport(ApiRequest arg);

	@eg.f_2(a = "HRLaboratoryService/laboratoryService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<LabIndicators> queryLabReport(ApiRequest arg);

	@eg.f_2(a = "HRLaboratoryService/laboratoryService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<LabIndicators> loadLabReport(ApiRequest arg);

	@eg.f_2(a = "HRLaboratoryService/laboratoryService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<LabIndicators> fetchLabReport(ApiRequest arg);

	@eg.f_2(a = "HRMedicalrecordService/medicalrecordService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<MedicalRecord>> listMedicalRecords(ApiRequest arg);

	@eg.f_2(a = "UCDoctorService/doctorService/ke")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<Doctor>> listDoctors(ApiRequest arg);
	

	@eg.f_2(a = "UCHosdepartmentService/hosdepartmentService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<Department>> listHospitalDepartments(ApiRequest arg);

	@eg.f_2(a = "UCDoctorService/doctorService/ke")
	@eg.a_2(a = "application/json")
	public ApiResponse<Doctor> getDoctor(ApiRequest arg);

	@eg.f_2(a = "UCCollectionRecOutService/collerctionRecOutService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse submitCollectionRecord(ApiRequest arg);
	
	@eg.f_2(a = "UCCollectionRecOutService/collerctionRecOutService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse cancelCollectionRecord(ApiRequest arg);
	
	@eg.f_2(a = "UCEvaluateRecService/evaluateRecService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<Appraisal>> listEvaluateRecords(ApiRequest arg);
	
	@eg.f_2(a = "UCEvaluateRecService/evaluateRecService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse submitEvaluateRecord(ApiRequest arg);
	

	@eg.f_2(a = "HIInformationTypeService/informationtypeService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<InformationType>> listInformationTypes(ApiRequest request);


	public RestTemplate getRestTemplate();



	@eg.f_2(a = "WSProductSpuService/productDetail/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<Product> getProductDetail(ApiRequest arg);
	

	@eg.f_2(a = "WSProductCategoryService/shoppingCartService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<CartItem>> listShoppingCartItems(ApiRequest request);

	@eg.f_2(a = "WSProductSpuService/queryStoreNumBySkuAndLocation/key")
	@eg.a_2(a = "application/json")
	public ApiResponse queryStoreStockNum(ApiRequest request);


	@eg.f_2(a = "WSShoppingCartService/insertShoppingCart/key")
	@eg.a_2(a = "application/json")
	public ApiResponse addShoppingCartItem(ApiRequest arg);


	@eg.f_2(a = "WSShoppingCartService/deleteShoppingCart/key")
	@eg.a_2(a = "application/json")
	public DeleteCartResult removeShoppingCartItem(ApiRequest arg);


	@eg.f_2(a = "WSProductSpuService/queryStoreNumBySkuAndLocation/key")
	@eg.a_2(a = "application/json")
	public CartDetail queryStoreStock(ApiRequest arg);
	

	@eg.f_2(a = "WSShoppingCartService/updateShoppingCart/key")
	@eg.a_2(a = "application/json")
	public UpdateCartResult updateShoppingCartItem(ApiRequest arg);

	@eg.f_2(a = "HCPrepareorderRecOutService/addNewPrepareOrder/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<PrepareOrder> createPrepareOrder(ApiRequest arg);
	

	@eg.f_2(a = "HCPrepareorderRecOutService/cancelPrepareOrder/key")
	@eg.a_2(a = "application/json")
	public ApiResponse cancelPrepareOrder(ApiRequest arg);
	

	@eg.f_2(a = "HCOrderHistoryRecService/createOrderByUser/key")
	@eg.a_2(a = "application/json")
	public ApiResponse createOrder(ApiRequest arg);
	

	@eg.f_2(a = "HCOrderHistoryRecService/queryOrderHistoryRecPageList/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<OrderHistory>> listOrderHistory(ApiRequest request);


	@eg.f_2(a = "HCOrderHistoryRecService/queryOrderHisByOrderNum/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<OrderHistory> getOrderByNumber(ApiRequest request);


	@eg.f_2(a = "WSUserAccountsService/queryUserAccountsInfo/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<AccountInfo> getUserAccountInfo(ApiRequest request);


	@eg.f_2(a = "PMConfigService/configService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse getConfig(ApiRequest arg);
	

	@eg.f_2(a = "HCOrderHistoryRecService/showOrderFlag/key")
	@eg.a_2(a = "application/json")
	public ApiResponse getOrderFlag(ApiRequest arg);
	

	@eg.f_2(a = "HCOrderHistoryRecService/queryLastOrderByDoctor/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<DoctorOrder> getLastOrderByDoctor(ApiRequest request);
	

	@eg.f_2(a = "WSDividentService/queryDividentRecPageListSum/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<ChildRecord>> listDividentSums(ApiRequest arg);
	

	@eg.f_2(a = "UCAppUserService/queryChildrenUsers/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<ChildRecord>> listChildUsers(ApiRequest arg);
	

	@eg.f_2(a = "WSProductSpuService/productStaticHtml/key")
	@eg.a_2(a = "application/json")
	public ApiResponse getProductStaticHtml(ApiRequest arg);
	

	@eg.f_2(a = "WSDividentService/queryDividentRecPageListForAppUser/key")
	@eg.a_2(a = "application/json")
	public ApiResponse listDividentsForUser(ApiRequest arg);
	

	@eg.f_2(a = "HRMedicalrecordService/medicalrecordService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<MedicalRecord> getMedicalRecord(ApiRequest arg);
	

	@eg.f_2(a = "HRMedicalrecordService/medicalrecordService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse deleteMedicalRecord(ApiRequest arg);

	@eg.f_2(a = "HRMedicalrecordService/medicalrecordService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse updateMedicalRecord(ApiRequest arg);
	

	@eg.f_2(a = "HRMedicalrecordService/medicalrecordService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse addMedicalRecord(ApiRequest arg);
	

	@eg.f_2(a = "HCMessageService/persistentMessage/key")
	@eg.a_2(a = "application/json")
	public ApiResponse saveMessage(ApiRequest arg);
	

	@eg.f_2(a = "HCMessageService/queryMessageList/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<ChatMessage>> listMessages(ApiRequest request);
	

	@eg.f_2(a = "HCMessageService/queryUserRosterList/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<Conversation>> listUserRoster(ApiRequest arg);
	

	@eg.f_2(a = "WSShoppingCartService/shoppingCartService/key")
	@eg.a_2(a = "application/json")
	public CartResponse getShoppingCart(ApiRequest request);
	

	@eg.f_2(a = "UCAddressInfoService/addressInfoService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<Address>> listAddresses(ApiRequest request);
	

	@eg.f_2(a = "WSLogisticsService/queryLogisticsByLogisticsNum/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<LogisticsInfo> getLogistics(ApiRequest arg);
	

	@eg.f_2(a = "WSProductOrderService/frontLoadingProductOrder/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<ProductOrder> loadProductOrder(ApiRequest arg);

	@eg.f_2(a = "WSProductOrderService/submitProductOrder/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<ProductOrder> submitProductOrder(ApiRequest request);


	@eg.f_2(a = "WSProductOrderService/submitProductOrder/key")
	@eg.a_2(a = "application/json")
	public ApiResponse confirmProductOrder(ApiRequest arg);


	@eg.f_2(a = "WSShoppingCartService/deleteShoppingCart/key")
	@eg.a_2(a = "application/json")
	public ApiResponse clearShoppingCartItem(ApiRequest arg);

	@eg.f_2(a = "WSProductOrderService/listProductOrders/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<ProductOrderSummary>> listProductOrders(ApiRequest arg);


	@eg.f_2(a = "WSProductOrderService/productOrderDetail/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<ProductOrder> getProductOrderDetail(ApiRequest request);
	

	@eg.f_2(a = "WSProductOrderService/deleteProductOrder/key")
	@eg.a_2(a = "application/json")
	public ApiResponse deleteProductOrder(ApiRequest arg);
	

	@eg.f_2(a = "ICouponfAuthRecService/queryCouponfAuthRecList/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<Coupon>> listCouponAuths(ApiRequest arg);
	

	@eg.f_2(a = "WSPaymentTermsService/listPaymentTerms/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<PaymentTerm>> listPaymentTerms(ApiRequest request);
	

	@eg.f_2(a = "WSUserAccountsService/operateUserAccount/key")
	@eg.a_2(a = "application/json")
	public ApiResponse updateUserAccount(ApiRequest request);
	

	@eg.f_2(a = "WSProductCategoryService/shoppingCartService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<CartCategory>> listCartCategories(ApiRequest arg);
	

	@eg.f_2(a = "UCAddressInfoService/addressInfoService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse addAddress(ApiRequest arg);
	

	@eg.f_2(a = "UCAddressInfoService/addressInfoService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse updateAddress(ApiRequest arg);
	

	@eg.f_2(a = "UCAddressInfoService/addressInfoService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse deleteAddress(ApiRequest arg);
	

	@eg.f_2(a = "UCAddressInfoService/addressInfoService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse setDefaultAddress(ApiRequest arg);
	

	@eg.f_2(a = "WSProductSpuService/categoryProducts/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<Product>> listCategoryProducts(ApiRequest request);
	

	@eg.f_2(a = "HIInformationService/informationService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<InformationPageItem>> listInformation(ApiRequest request);
	

	@eg.f_2(a = "HIUserInformationCollectService/userInformationCollectService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<CollectedInformation>> listUserInformation(ApiRequest arg);
	

	@eg.f_2(a = "UCCollectionRecOutService/collerctionRecOutService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<ConsultationInfo>> listCollectionRecords(ApiRequest arg);
	

	@eg.f_2(a = "HIInformationService/informationService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<InformationPage> getInformation(ApiRequest arg);
	

	@eg.f_2(a = "PMConfigService/configService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<ConfigInfo> getConfigValue(ApiRequest arg);
	

	@eg.f_2(a = "UCFeedbackRecService/feedbackRecService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse submitFeedback(ApiRequest arg);
	

	@eg.f_2(a = "HIUserInformationCollectService/userInformationCollectService/key")
	@eg.a_2(a = "application/json")
	@eg.k_2(a = "Accept")
	public ApiResponse uploadUserInformation(ApiRequest arg);
	

	@eg.f_2(a = "HIUserInformationCollectService/userInformationCollectService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse collectUserInformation(ApiRequest arg);
	

	@eg.f_2(a = "UCAppUserService/appUserService/key")
	@eg.a_2(a = "application/json")
	@eg.k_2(a = "Accept")
	public ApiResponse<UserInfo> getAppUser(ApiRequest arg);
	

	@eg.f_2(a = "UCAppUserService/appUserService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<UserInfo> getAppUserInfo(ApiRequest arg);

	@eg.f_2(a = "UCAppUserService/appUserService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse updateAppUser(ApiRequest arg);

	@eg.f_2(a = "UCAppUserService/appUserService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse addAppUser(ApiRequest arg);
	

	@eg.f_2(a = "UCAppUserService/appUserService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse removeAppUser(ApiRequest arg);
	

	@eg.f_2(a = "UCPhonecallRecService/phonecallRecService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse submitPhoneCall(ApiRequest arg);

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<MedicalEntry>> listMedicalStaff(ApiRequest request);
	

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<MedicalEntry>> listMedicalSchedules(ApiRequest request);
	

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<IllnessDate>> listMedicalItems(ApiRequest request);

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<MedicalDetail> getMedicalDetail(ApiRequest request);

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<MedicalPackage>> listMedicalPackages(ApiRequest arg);
	

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<IllnessDetail> getMedicalOrder(ApiRequest arg);
	

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<ProductBundle> getMedicalPlan(ApiRequest arg);
	

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<ProductBundle> getMedicalPlanDetail(ApiRequest arg);
	

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<MedicalEntry>> listMedicalNotices(ApiRequest request);
	

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<MedicalEntry>> listMedicalPrices(ApiRequest arg);	

	@eg.f_2(a = "HAMedicalService/medicalService/key")
	@eg.a_2(a = "application/json")
	public ApiResponse<List<MedicalEntry>> listMedicalTypes(ApiRequest request);

}
