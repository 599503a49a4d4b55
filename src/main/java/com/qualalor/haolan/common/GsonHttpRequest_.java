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
import model.ConfigItem;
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
import model.ProductOrderItem;
import app.chat.model.SearchResult;
import app.chat.model.UserInfo;

import cart.CartDetail;
import cart.CartResponse;
import cart.DeleteCartResult;
import cart.UpdateCartResult;

public final class GsonHttpRequest_ implements ApiService {

    private org.springframework.web.client.g_2 restTemplate;

    private String baseUrl;

    // Receives request failures instead of rethrowing them, when set.
    private el.f_2 errorListener;

    private java.util.HashMap<String, String> headers = null;

    @Override
    public org.springframework.web.client.g_2 getRestTemplate() {
        return restTemplate;
    }

    public GsonHttpRequest_(android.content.Context context) {
        restTemplate = new org.springframework.web.client.g_2();
        baseUrl = "http://server.example:6080/as/";
        restTemplate.c().clear();
        restTemplate.c().add(new fg.a_2());
        restTemplate.a(new java.util.ArrayList());
        restTemplate.b().add(new ValueBinding());

        headers = new java.util.HashMap<String, String>();
    }

    @Override
    public void setErrorListener(el.f_2 errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public ApiResponse<java.util.List<PaymentTerm>> listPaymentTerms(ApiRequest req) {
        ApiResponse<java.util.List<PaymentTerm>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSPaymentTermsService/listPaymentTerms/key", fc.i_2.POST, reqEntity, typeref.PaymentTermListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<ProductOrder> loadProductOrder(ApiRequest req) {
        ApiResponse<ProductOrder> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductOrderService/frontLoadingProductOrder/key", fc.i_2.POST, reqEntity, typeref.ProductOrderTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<IllnessDetail> getMedicalOrder(ApiRequest req) {
        ApiResponse<IllnessDetail> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.IllnessDetailTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<ProductBundle> getMedicalPlanDetail(ApiRequest req) {
        ApiResponse<ProductBundle> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.ProductBundleTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public DeleteCartResult removeShoppingCartItem(ApiRequest req) {
        DeleteCartResult ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSShoppingCartService/deleteShoppingCart/key", fc.i_2.POST, reqEntity, cart.DeleteCartResult.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<com.qualalor.haolan.chat.domian.ChatMessage>> listMessages(ApiRequest req) {
        ApiResponse<java.util.List<com.qualalor.haolan.chat.domian.ChatMessage>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCMessageService/queryMessageList/key", fc.i_2.POST, reqEntity, typeref.ChatMessageListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<LabIndicators> queryLabReportN(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRLaboratoryService/laboratoryService/key", fc.i_2.POST, reqEntity, typeref.LabIndicatorsTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<ProductBundle> getMedicalPlan(ApiRequest req) {
        ApiResponse<ProductBundle> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.ProductBundleTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse deleteMedicalRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRMedicalrecordService/medicalrecordService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse addShoppingCartItem(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSShoppingCartService/insertShoppingCart/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<MedicalEntry>> listMedicalTypes(ApiRequest req) {
        ApiResponse<java.util.List<MedicalEntry>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.MedicalEntryListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse addMedicalRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRMedicalrecordService/medicalrecordService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<Department>> listHospitalDepartments(ApiRequest req) {
        ApiResponse<java.util.List<Department>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCHosdepartmentService/hosdepartmentService/key", fc.i_2.POST, reqEntity, typeref.DepartmentListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse saveMessage(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCMessageService/persistentMessage/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<LabIndicators> queryLabReportO(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRLaboratoryService/laboratoryService/key", fc.i_2.POST, reqEntity, typeref.LabIndicatorsTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<MedicalPackage>> listMedicalPackages(ApiRequest req) {
        ApiResponse<java.util.List<MedicalPackage>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.MedicalPackageListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<InformationPage> getInformation(ApiRequest req) {
        ApiResponse<InformationPage> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HIInformationService/informationService/key", fc.i_2.POST, reqEntity, typeref.InformationPageTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<SearchResult> queryMedicalPlanA(ApiRequest req) {
        ApiResponse<SearchResult> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.SearchResultTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<HealthIndexItem> getHealthIndex(ApiRequest req) {
        ApiResponse<HealthIndexItem> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HIHealthIndexService/healthIndexService/key", fc.i_2.POST, reqEntity, typeref.HealthIndexItemTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<MedicineChestItem> getFamilyMedicineChest(ApiRequest req) {
        ApiResponse<MedicineChestItem> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", fc.i_2.POST, reqEntity, typeref.MedicineChestItemTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse deleteFamilyMedicineChest(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<MedicalDetail> getMedicalDetail(ApiRequest req) {
        ApiResponse<MedicalDetail> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.MedicalDetailTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<MedicineChestItem>> listFamilyMedicineChests(ApiRequest req) {
        ApiResponse<java.util.List<MedicineChestItem>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", fc.i_2.POST, reqEntity, typeref.MedicineChestItemListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<DoctorOrder> getLastOrderByDoctor(ApiRequest req) {
        ApiResponse<DoctorOrder> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCOrderHistoryRecService/queryLastOrderByDoctor/key", fc.i_2.POST, reqEntity, typeref.DoctorOrderTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public CartDetail queryStoreStock(ApiRequest req) {
        CartDetail ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductSpuService/queryStoreNumBySkuAndLocation/key", fc.i_2.POST, reqEntity, cart.CartDetail.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse submitPhoneCall(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCPhonecallRecService/phonecallRecService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse cancelPrepareOrder(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCPrepareorderRecOutService/cancelPrepareOrder/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse updateUserAccount(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSUserAccountsService/operateUserAccount/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse addFamilyMedicineChest(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<UserInfo> getAppUserInfo(ApiRequest req) {
        ApiResponse<UserInfo> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAppUserService/appUserService/key", fc.i_2.POST, reqEntity, typeref.UserInfoTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse updateAppUser(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAppUserService/appUserService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse getProductStaticHtml(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductSpuService/productStaticHtml/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<ChildRecord>> listChildUsers(ApiRequest req) {
        ApiResponse<java.util.List<ChildRecord>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAppUserService/queryChildrenUsers/key", fc.i_2.POST, reqEntity, typeref.ChildRecordListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public CartResponse getShoppingCart(ApiRequest req) {
        CartResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSShoppingCartService/shoppingCartService/key", fc.i_2.POST, reqEntity, cart.CartResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse updateAddress(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAddressInfoService/addressInfoService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse submitCollectionRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCCollectionRecOutService/collerctionRecOutService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<InformationType>> listInformationTypes(ApiRequest req) {
        ApiResponse<java.util.List<InformationType>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HIInformationTypeService/informationtypeService/key", fc.i_2.POST, reqEntity, typeref.InformationTypeListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<ConfigItem> getConfigValue(ApiRequest req) {
        ApiResponse<ConfigItem> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "PMConfigService/configService/key", fc.i_2.POST, reqEntity, typeref.ConfigItemTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<LogisticsInfo> getLogistics(ApiRequest req) {
        ApiResponse<LogisticsInfo> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSLogisticsService/queryLogisticsByLogisticsNum/key", fc.i_2.POST, reqEntity, typeref.LogisticsInfoTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<ProductOrder> submitProductOrder(ApiRequest req) {
        ApiResponse<ProductOrder> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductOrderService/submitProductOrder/key", fc.i_2.POST, reqEntity, typeref.ProductOrderTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<PrepareOrder> createPrepareOrder(ApiRequest req) {
        ApiResponse<PrepareOrder> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCPrepareorderRecOutService/addNewPrepareOrder/key", fc.i_2.POST, reqEntity, typeref.PrepareOrderTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse clearShoppingCartItem(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSShoppingCartService/deleteShoppingCart/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<InformationPageItem>> listInformation(ApiRequest req) {
        ApiResponse<java.util.List<InformationPageItem>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HIInformationService/informationService/key", fc.i_2.POST, reqEntity, typeref.InformationPageItemListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse listDividentsForUser(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSDividentService/queryDividentRecPageListForAppUser/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<Coupon>> listCouponAuths(ApiRequest req) {
        ApiResponse<java.util.List<Coupon>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "ICouponfAuthRecService/queryCouponfAuthRecList/key", fc.i_2.POST, reqEntity, typeref.CouponListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<LabIndicators> queryLabReportP(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRLaboratoryService/laboratoryService/key", fc.i_2.POST, reqEntity, typeref.LabIndicatorsTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse getOrderFlag(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCOrderHistoryRecService/showOrderFlag/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<MedicalEntry>> listMedicalSchedules(ApiRequest req) {
        ApiResponse<java.util.List<MedicalEntry>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.MedicalEntryListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<Product> getProductDetail(ApiRequest req) {
        ApiResponse<Product> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductSpuService/productDetail/key", fc.i_2.POST, reqEntity, typeref.ProductTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse setDefaultAddress(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAddressInfoService/addressInfoService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse getConfig(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "PMConfigService/configService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<com.qualalor.haolan.chat.domian.Conversation>> listUserRoster(ApiRequest req) {
        ApiResponse<java.util.List<com.qualalor.haolan.chat.domian.Conversation>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCMessageService/queryUserRosterList/key", fc.i_2.POST, reqEntity, typeref.ConversationListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse submitFeedback(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCFeedbackRecService/feedbackRecService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<ProductOrderItem>> listProductOrders(ApiRequest req) {
        ApiResponse<java.util.List<ProductOrderItem>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductOrderService/listProductOrders/key", fc.i_2.POST, reqEntity, typeref.ProductOrderItemListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse deleteProductOrder(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductOrderService/deleteProductOrder/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<LabIndicators> queryLabReportR(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRLaboratoryService/laboratoryService/key", fc.i_2.POST, reqEntity, typeref.LabIndicatorsTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<LabIndicators> queryLabReportM(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRLaboratoryService/laboratoryService/key", fc.i_2.POST, reqEntity, typeref.LabIndicatorsTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<OrderHistory>> listOrderHistory(ApiRequest req) {
        ApiResponse<java.util.List<OrderHistory>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCOrderHistoryRecService/queryOrderHistoryRecPageList/key", fc.i_2.POST, reqEntity, typeref.OrderHistoryListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<UserInfo> getAppUser(ApiRequest req) {
        ApiResponse<UserInfo> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            reqHeaders.c("Accept", headers.get("Accept"));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAppUserService/appUserService/key", fc.i_2.POST, reqEntity, typeref.UserInfoTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<MedicalEntry>> listMedicalStaff(ApiRequest req) {
        ApiResponse<java.util.List<MedicalEntry>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.MedicalEntryListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<AccountInfo> getUserAccountInfo(ApiRequest req) {
        ApiResponse<AccountInfo> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSUserAccountsService/queryUserAccountsInfo/key", fc.i_2.POST, reqEntity, app.chat.typeref.ChatItemTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<MedicalEntry>> listMedicalPrices(ApiRequest req) {
        ApiResponse<java.util.List<MedicalEntry>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.MedicalEntryListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<SearchResult> queryMedicalPlanB(ApiRequest req) {
        ApiResponse<SearchResult> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.SearchResultTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<CartCategory>> listCartCategories(ApiRequest req) {
        ApiResponse<java.util.List<CartCategory>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductCategoryService/shoppingCartService/key", fc.i_2.POST, reqEntity, typeref.CartCategoryListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<LabIndicators> queryLabReportQ(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRLaboratoryService/laboratoryService/key", fc.i_2.POST, reqEntity, typeref.LabIndicatorsTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<HealthIndexItem>> listHealthIndexes(ApiRequest req) {
        ApiResponse<java.util.List<HealthIndexItem>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HIHealthIndexService/healthIndexService/key", fc.i_2.POST, reqEntity, typeref.HealthIndexItemListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse deleteAddress(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAddressInfoService/addressInfoService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse updateMedicalRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRMedicalrecordService/medicalrecordService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<MedicalRecord> getMedicalRecord(ApiRequest req) {
        ApiResponse<MedicalRecord> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRMedicalrecordService/medicalrecordService/key", fc.i_2.POST, reqEntity, typeref.MedicalRecordTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<MedicalEntry>> listMedicalNotices(ApiRequest req) {
        ApiResponse<java.util.List<MedicalEntry>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.MedicalEntryListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse uploadUserInformation(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            reqHeaders.c("Accept", headers.get("Accept"));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HIUserInformationCollectService/userInformationCollectService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<LabIndicators> queryLabReportK(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRLaboratoryService/laboratoryService/key", fc.i_2.POST, reqEntity, typeref.LabIndicatorsTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public UpdateCartResult updateShoppingCartItem(ApiRequest req) {
        UpdateCartResult ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSShoppingCartService/updateShoppingCart/key", fc.i_2.POST, reqEntity, cart.UpdateCartResult.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse createOrder(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCOrderHistoryRecService/createOrderByUser/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<Appraisal>> listEvaluateRecords(ApiRequest req) {
        ApiResponse<java.util.List<Appraisal>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCEvaluateRecService/evaluateRecService/key", fc.i_2.POST, reqEntity, typeref.AppraisalListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse submitEvaluateRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCEvaluateRecService/evaluateRecService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<LabIndicators> queryLabReportL(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRLaboratoryService/laboratoryService/key", fc.i_2.POST, reqEntity, typeref.LabIndicatorsTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse addAddress(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAddressInfoService/addressInfoService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse removeAppUser(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAppUserService/appUserService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<ConsultationInfo>> listCollectionRecords(ApiRequest req) {
        ApiResponse<java.util.List<ConsultationInfo>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCCollectionRecOutService/collerctionRecOutService/key", fc.i_2.POST, reqEntity, typeref.ConsultationInfoListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<IllnessDate>> listMedicalItems(ApiRequest req) {
        ApiResponse<java.util.List<IllnessDate>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.IllnessDateListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<MedicalRecord>> listMedicalRecords(ApiRequest req) {
        ApiResponse<java.util.List<MedicalRecord>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRMedicalrecordService/medicalrecordService/key", fc.i_2.POST, reqEntity, typeref.MedicalRecordListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<ChildRecord>> listDividentSums(ApiRequest req) {
        ApiResponse<java.util.List<ChildRecord>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSDividentService/queryDividentRecPageListSum/key", fc.i_2.POST, reqEntity, typeref.ChildRecordListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse addAppUser(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAppUserService/appUserService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<Doctor>> listDoctors(ApiRequest req) {
        ApiResponse<java.util.List<Doctor>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCDoctorService/doctorService/ke", fc.i_2.POST, reqEntity, typeref.DoctorListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse collectUserInformation(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HIUserInformationCollectService/userInformationCollectService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<Doctor> getDoctor(ApiRequest req) {
        ApiResponse<Doctor> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCDoctorService/doctorService/ke", fc.i_2.POST, reqEntity, typeref.DoctorTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<Product>> listCategoryProducts(ApiRequest req) {
        ApiResponse<java.util.List<Product>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductSpuService/categoryProducts/key", fc.i_2.POST, reqEntity, typeref.ProductListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse updateFamilyMedicineChest(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse queryStoreStockNum(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductSpuService/queryStoreNumBySkuAndLocation/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<Address>> listAddresses(ApiRequest req) {
        ApiResponse<java.util.List<Address>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCAddressInfoService/addressInfoService/key", fc.i_2.POST, reqEntity, typeref.AddressListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse cancelCollectionRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "UCCollectionRecOutService/collerctionRecOutService/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse confirmProductOrder(ApiRequest req) {
        ApiResponse ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductOrderService/submitProductOrder/key", fc.i_2.POST, reqEntity, app.chat.model.ApiResponse.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<MedicalEntry>> listMedicalDepartments(ApiRequest req) {
        ApiResponse<java.util.List<MedicalEntry>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HAMedicalService/medicalService/key", fc.i_2.POST, reqEntity, typeref.MedicalEntryListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<OrderHistory> getOrderByNumber(ApiRequest req) {
        ApiResponse<OrderHistory> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HCOrderHistoryRecService/queryOrderHisByOrderNum/key", fc.i_2.POST, reqEntity, typeref.OrderHistoryTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<CartItem>> listShoppingCartItems(ApiRequest req) {
        ApiResponse<java.util.List<CartItem>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductCategoryService/shoppingCartService/key", fc.i_2.POST, reqEntity, typeref.CartItemListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<java.util.List<CollectedInformation>> listUserInformation(ApiRequest req) {
        ApiResponse<java.util.List<CollectedInformation>> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "HIUserInformationCollectService/userInformationCollectService/key", fc.i_2.POST, reqEntity, typeref.CollectedInformationListTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
    @Override
    public ApiResponse<ProductOrder> getProductOrderDetail(ApiRequest req) {
        ApiResponse<ProductOrder> ret = null;
        try {
            fc.f_2 reqHeaders = new fc.f_2();
            reqHeaders.a(java.util.Collections.singletonList(fc.m_2.c("application/json")));
            fc.e_2<ApiRequest> reqEntity = new fc.e_2<ApiRequest>(req, reqHeaders);
            ret = restTemplate.a(baseUrl + "WSProductOrderService/productOrderDetail/key", fc.i_2.POST, reqEntity, typeref.ProductOrderTypeRef.class).b();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.a(e);
        }
        return ret;
    }
}
