/*
 * Implements ApiService as a blocking JSON client: each endpoint method wraps the caller's
 * ApiRequest in an HttpEntity whose Accept header asks for application/json, POSTs it through one
 * shared RestTemplate to baseUrl plus a fixed service path, and returns the deserialized reply
 * body. The constructor prepares that template so that Gson is its only message converter and
 * HeaderInterceptor its only interceptor, and every method then reuses it, so a template swapped
 * in through setRestTemplate replaces that setup for all later calls. Failures that surface as a
 * Spring NestedRuntimeException go to the RestErrorHandler when one is set, and the method then
 * returns null; with no handler they propagate to the caller. Many methods post to the same path,
 * some even with the same reply type, so only the content of req tells those calls apart on the
 * wire, and every method passes req through unchanged.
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

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class GsonHttpRequest_ implements ApiService {

    /**
     * Shared by all endpoint methods. It is built in the constructor with a Gson-only converter
     * list and a single HeaderInterceptor, and can be replaced through setRestTemplate, after
     * which the replacement is used exactly as given.
     */
    private RestTemplate restTemplate;

    /**
     * Set once in the constructor and put in front of every service path by plain string
     * concatenation. The paths have no leading slash of their own, so the base must end with one;
     * a base without it would fuse its last segment with the service name.
     */
    private String baseUrl;

    // Receives request failures instead of rethrowing them, when set.
    private RestErrorHandler errorListener;

    /**
     * Optional per-call header overrides, empty after construction. getAppUser and
     * uploadUserInformation are the only methods that read it, and they read only its "Accept"
     * entry.
     */
    private java.util.HashMap<String, String> headers = null;

    /**
     * Returns the live template rather than a copy, so a caller that changes its converters,
     * interceptors or error handler changes every later request sent by this client.
     */
    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    /**
     * Only assigns the reference. The new template does not get the Gson converter or
     * HeaderInterceptor that the constructor installs, so a caller that needs them must configure
     * the template it passes in.
     */
    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * The order of steps matters here. The default converters are cleared before Gson's is added,
     * so Gson alone writes the ApiRequest body and reads every reply. A reply in a media type that
     * Gson does not accept therefore fails with a Spring RestClientException instead of being read
     * by some other converter.
     */
    public GsonHttpRequest_(android.content.Context context) {
        restTemplate = new RestTemplate();
        // AppConfig.url receives the built-in default base and returns the base actually used. The
        // result is computed once per instance, so a different base needs a new instance.
        baseUrl = com.qualalor.haolan.AppConfig.url("http://server.example:6080/as/");
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
        // Resets the interceptor list to a fresh empty one before appending through the getter, so
        // the template ends up with HeaderInterceptor as its only interceptor, run on each request
        // it sends.
        restTemplate.setInterceptors(new java.util.ArrayList());
        restTemplate.getInterceptors().add(new HeaderInterceptor());

        // Replaces the null from the field declaration, so the get("Accept") lookups in getAppUser
        // and uploadUserInformation never run against a null map. With no entry, both methods keep
        // the JSON Accept header.
        headers = new java.util.HashMap<String, String>();
    }

    /**
     * Once a handler is set, every endpoint method reports Spring failures to it and returns null
     * instead of throwing. Passing null brings back the rethrowing behaviour, because each catch
     * block tests this field at the moment of failure.
     */
    @Override
    public void setRestErrorHandler(RestErrorHandler errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Every endpoint below follows this pattern: POST req to baseUrl plus
     * "WSPaymentTermsService/listPaymentTerms/key" and read the reply through
     * PaymentTermListTypeRef. With Spring's default response error handler, a successful reply
     * returns its deserialized body. A 500 reply raises an HttpServerErrorException, which is
     * passed to errorListener with null returned, or thrown to the caller when no handler is set.
     */
    @Override
    public ApiResponse<java.util.List<PaymentTerm>> listPaymentTerms(ApiRequest req) {
        // Starts null and stays null when a failure is handed to errorListener, so in that mode
        // null is the failure signal callers see. An empty reply body also makes getBody() return
        // null, so callers cannot tell these two cases apart from the result alone.
        ApiResponse<java.util.List<PaymentTerm>> ret = null;
        try {
            // The headers are built fresh for each call because HttpHeaders is mutable and belongs
            // to this single request.
            HttpHeaders reqHeaders = new HttpHeaders();
            // Only application/json is accepted, which matches the single Gson converter. The
            // request's Content-Type is left for that converter to set when it writes req.
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            // A null req gives an entity with no body, which RestTemplate sends as a POST with
            // headers only.
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            // exchange runs HeaderInterceptor, sends the request and converts the reply into the
            // class given. getBody() then unwraps the ResponseEntity, dropping its status code and
            // response headers.
            ret = restTemplate.exchange(baseUrl + "WSPaymentTermsService/listPaymentTerms/key", HttpMethod.POST, reqEntity, app.chat.typeref.PaymentTermListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            // With no handler, the original exception is rethrown unchanged, so callers see
            // Spring's own type and message.
            if (errorListener == null) {
                throw e;
            }
            // After the handler returns, control falls through to return ret, which is still null.
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to the frontLoadingProductOrder path and reads the same ProductOrderTypeRef that
     * submitProductOrder and getProductOrderDetail use, so all three return an
     * ApiResponse<ProductOrder> built the same way.
     */
    @Override
    public ApiResponse<ProductOrder> loadProductOrder(ApiRequest req) {
        ApiResponse<ProductOrder> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductOrderService/frontLoadingProductOrder/key", HttpMethod.POST, reqEntity, app.chat.typeref.ProductOrderTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * The first of many methods that post to HAMedicalService/medicalService/key. Because the URL
     * is shared, only the content of req can make the server answer differently; this method fixes
     * only that the reply is read as IllnessDetail.
     */
    @Override
    public ApiResponse<IllnessDetail> getMedicalOrder(ApiRequest req) {
        ApiResponse<IllnessDetail> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.IllnessDetailTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Identical on the wire to getMedicalPlan: same path, same ProductBundleTypeRef reply type.
     * The two calls can differ only through the req a caller builds.
     */
    @Override
    public ApiResponse<ProductBundle> getMedicalPlanDetail(ApiRequest req) {
        ApiResponse<ProductBundle> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.ProductBundleTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads the reply into cart.DeleteCartResult as the whole body, with no ApiResponse wrapper.
     * clearShoppingCartItem posts to the same deleteShoppingCart path but reads a raw ApiResponse,
     * so the two differ only in reply type.
     */
    @Override
    public DeleteCartResult removeShoppingCartItem(ApiRequest req) {
        DeleteCartResult ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            // Asking for a plain class rather than a TypeRef means Gson fills DeleteCartResult
            // directly from the top-level JSON object.
            ret = restTemplate.exchange(baseUrl + "WSShoppingCartService/deleteShoppingCart/key", HttpMethod.POST, reqEntity, cart.DeleteCartResult.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Fetches chat messages through HCMessageService/queryMessageList/key into a list of the
     * domian ChatMessage class, named by full package because it is not imported. saveMessage
     * writes through a different path of the same service.
     */
    @Override
    public ApiResponse<java.util.List<com.qualalor.haolan.chat.domian.ChatMessage>> listMessages(ApiRequest req) {
        ApiResponse<java.util.List<com.qualalor.haolan.chat.domian.ChatMessage>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCMessageService/queryMessageList/key", HttpMethod.POST, reqEntity, app.chat.typeref.ChatMessageListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * One of eight lab queries, with liver function, blood sugar, renal function, stool routine,
     * blood fat, blood routine and urinalysis. All eight share the laboratoryService path and the
     * LabIndicatorsTypeRef reply type, so for the same req they send identical requests.
     */
    @Override
    public ApiResponse<LabIndicators> queryHepatitis(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRLaboratoryService/laboratoryService/key", HttpMethod.POST, reqEntity, app.chat.typeref.LabIndicatorsTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Returns an ApiResponse<ProductBundle>, or null after a failure was handed to errorListener
     * or when the body was empty. Callers must check for null before reading the result.
     */
    @Override
    public ApiResponse<ProductBundle> getMedicalPlan(ApiRequest req) {
        ApiResponse<ProductBundle> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.ProductBundleTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Write call on the medicalrecordService path, which add, update, get and list also use. Like
     * the other write calls, it reads the raw ApiResponse class, so Gson is given no type for the
     * payload parameter.
     */
    @Override
    public ApiResponse deleteMedicalRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            // The raw class here, unlike the TypeRef classes used by reads, carries no type
            // argument, so the caller gets whatever Gson builds for an undeclared payload.
            ret = restTemplate.exchange(baseUrl + "HRMedicalrecordService/medicalrecordService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to insertShoppingCart and reads a raw ApiResponse. getShoppingCart,
     * removeShoppingCartItem and updateShoppingCartItem instead read dedicated classes from the
     * cart package.
     */
    @Override
    public ApiResponse addShoppingCartItem(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSShoppingCartService/insertShoppingCart/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Shares the medicalService path and SearchItemListTypeRef with listMedicalPrices,
     * searchSymptomsOrIllnesses and quickSearch. For the same req, these four send the same
     * request and read the same type.
     */
    @Override
    public ApiResponse<java.util.List<SearchItem>> searchMedicines(ApiRequest req) {
        ApiResponse<java.util.List<SearchItem>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.SearchItemListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Same path and reply class as deleteMedicalRecord and updateMedicalRecord, so the three are
     * indistinguishable in this class. Which of them a request means is carried only by req.
     */
    @Override
    public ApiResponse addMedicalRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRMedicalrecordService/medicalrecordService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads the department list through DepartmentListTypeRef. An empty list and a null result
     * mean different things: null comes from a failure passed to errorListener or from an empty
     * body.
     */
    @Override
    public ApiResponse<java.util.List<Department>> listHospitalDepartments(ApiRequest req) {
        ApiResponse<java.util.List<Department>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCHosdepartmentService/hosdepartmentService/key", HttpMethod.POST, reqEntity, app.chat.typeref.DepartmentListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Stores a chat message through HCMessageService/persistentMessage/key. The reply is read as a
     * raw ApiResponse, so any payload comes back without a declared element type.
     */
    @Override
    public ApiResponse saveMessage(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCMessageService/persistentMessage/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Sends the same request as the other laboratoryService queries; only its name sets it apart
     * in this class.
     */
    @Override
    public ApiResponse<LabIndicators> queryLiverFunction(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRLaboratoryService/laboratoryService/key", HttpMethod.POST, reqEntity, app.chat.typeref.LabIndicatorsTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads model.IllnessItem entries, named by full package because no import covers that class.
     * listIllnessesByPart reads IllnessDate entries instead, although both use the medicalService
     * path.
     */
    @Override
    public ApiResponse<java.util.List<model.IllnessItem>> listIllnessesBySymptoms(ApiRequest req) {
        ApiResponse<java.util.List<model.IllnessItem>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.IllnessItemListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads one InformationPage from HIInformationService/informationService/key. listInformation
     * posts to the same path but asks for a list of InformationPageItem. A reply whose JSON shape
     * does not fit the requested type makes Gson fail, and the failure surfaces as a
     * NestedRuntimeException in the catch block.
     */
    @Override
    public ApiResponse<InformationPage> getInformation(ApiRequest req) {
        ApiResponse<InformationPage> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HIInformationService/informationService/key", HttpMethod.POST, reqEntity, app.chat.typeref.InformationPageTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Shares the medicalService path and SearchResultTypeRef with querySymptomDetail, so the same
     * req gives the same request from either method.
     */
    @Override
    public ApiResponse<SearchResult> queryDrugDescription(ApiRequest req) {
        ApiResponse<SearchResult> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.SearchResultTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads a single HealthIndexItem from healthIndexService. listHealthIndexes posts to the same
     * path but reads a list.
     */
    @Override
    public ApiResponse<HealthIndexItem> getHealthIndex(ApiRequest req) {
        ApiResponse<HealthIndexItem> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HIHealthIndexService/healthIndexService/key", HttpMethod.POST, reqEntity, app.chat.typeref.HealthIndexItemTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads a MedicineChestBean, while listFamilyMedicineChests reads FamilyMedicineChest entries.
     * Both post to the familyMedicineChestService path, which add, update and delete also use.
     */
    @Override
    public ApiResponse<MedicineChestBean> getFamilyMedicineChest(ApiRequest req) {
        ApiResponse<MedicineChestBean> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", HttpMethod.POST, reqEntity, app.chat.typeref.MedicineChestBeanTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Sends req to the shared chest path and reads a raw ApiResponse, the same reply class as
     * addFamilyMedicineChest and updateFamilyMedicineChest.
     */
    @Override
    public ApiResponse deleteFamilyMedicineChest(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads an IllDetailResult, a different class from the IllnessDetail that getMedicalOrder
     * reads from the same medicalService path.
     */
    @Override
    public ApiResponse<IllDetailResult> getMedicalDetail(ApiRequest req) {
        ApiResponse<IllDetailResult> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.IllDetailResultTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Returns the chest list, or null after a reported failure or an empty body. The element type
     * is whatever FamilyMedicineChestListTypeRef declares.
     */
    @Override
    public ApiResponse<java.util.List<FamilyMedicineChest>> listFamilyMedicineChests(ApiRequest req) {
        ApiResponse<java.util.List<FamilyMedicineChest>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", HttpMethod.POST, reqEntity, app.chat.typeref.FamilyMedicineChestListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Uses its own queryLastOrderByDoctor path and reads a DoctorOrder. The same order-history
     * service is also reached through the showOrderFlag, queryOrderHistoryRecPageList,
     * queryOrderHisByOrderNum and createOrderByUser paths of other methods.
     */
    @Override
    public ApiResponse<DoctorOrder> getLastOrderByDoctor(ApiRequest req) {
        ApiResponse<DoctorOrder> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCOrderHistoryRecService/queryLastOrderByDoctor/key", HttpMethod.POST, reqEntity, app.chat.typeref.DoctorOrderTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads cart.StockCountResult from queryStoreNumBySkuAndLocation. queryStoreStockNum posts to
     * the same path and reads a raw ApiResponse, so callers choose the reply shape by choosing the
     * method.
     */
    @Override
    public StockCountResult queryStoreStock(ApiRequest req) {
        StockCountResult ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductSpuService/queryStoreNumBySkuAndLocation/key", HttpMethod.POST, reqEntity, cart.StockCountResult.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Write call to phonecallRecService. The outcome shows only in the returned ApiResponse, or as
     * null or an exception depending on errorListener.
     */
    @Override
    public ApiResponse submitPhoneCall(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCPhonecallRecService/phonecallRecService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Works on the same HCPrepareorderRecOutService as createPrepareOrder, but posts to its
     * cancelPrepareOrder path and gets only a raw ApiResponse back, not a PrepareOrderResult.
     */
    @Override
    public ApiResponse cancelPrepareOrder(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCPrepareorderRecOutService/cancelPrepareOrder/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to operateUserAccount. getUserAccountInfo reads the same account service through
     * queryUserAccountsInfo with a typed AccountInfo reply.
     */
    @Override
    public ApiResponse updateUserAccount(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSUserAccountsService/operateUserAccount/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Add call on the shared chest path. Its request differs from the update and delete calls only
     * in what req holds.
     */
    @Override
    public ApiResponse addFamilyMedicineChest(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to appUserService like getAppUser and reads the same UserInfoTypeRef, but it does not
     * consult the headers map, so it always asks for application/json.
     */
    @Override
    public ApiResponse<UserInfo> getAppUserInfo(ApiRequest req) {
        ApiResponse<UserInfo> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAppUserService/appUserService/key", HttpMethod.POST, reqEntity, app.chat.typeref.UserInfoTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * One of three raw-reply write calls on appUserService, together with removeAppUser and
     * addAppUser. For the same req, all three send identical requests.
     */
    @Override
    public ApiResponse updateAppUser(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAppUserService/appUserService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * The reply must be JSON even here. Accept asks only for application/json and Gson is the only
     * converter, so a text/html body raises a RestClientException instead of being returned.
     */
    @Override
    public ApiResponse getProductStaticHtml(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductSpuService/productStaticHtml/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads ChildRecord entries from queryChildrenUsers. listDividentSums reads the same
     * ChildRecordListTypeRef from the WSDividentService sum path.
     */
    @Override
    public ApiResponse<java.util.List<ChildRecord>> listChildUsers(ApiRequest req) {
        ApiResponse<java.util.List<ChildRecord>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAppUserService/queryChildrenUsers/key", HttpMethod.POST, reqEntity, app.chat.typeref.ChildRecordListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads cart.CartResponse as the whole body, not wrapped in ApiResponse. The null-on-failure
     * rule still applies when errorListener is set.
     */
    @Override
    public CartResponse getShoppingCart(ApiRequest req) {
        CartResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSShoppingCartService/shoppingCartService/key", HttpMethod.POST, reqEntity, cart.CartResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * The address writes (update, setDefaultAddress, delete, add) and listAddresses share
     * addressInfoService. The four writes read a raw ApiResponse and send identical requests for
     * the same req.
     */
    @Override
    public ApiResponse updateAddress(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAddressInfoService/addressInfoService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to UCCollectionRecOutService/collerctionRecOutService/key. The path text must match
     * what the server expects character for character, and cancelCollectionRecord and
     * listCollectionRecords use the same string.
     */
    @Override
    public ApiResponse submitCollectionRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCCollectionRecOutService/collerctionRecOutService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads InformationType entries from informationtypeService, a separate service from the
     * HIInformationService path used by getInformation and listInformation.
     */
    @Override
    public ApiResponse<java.util.List<InformationType>> listInformationTypes(ApiRequest req) {
        ApiResponse<java.util.List<InformationType>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HIInformationTypeService/informationtypeService/key", HttpMethod.POST, reqEntity, app.chat.typeref.InformationTypeListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads the configService reply as VersionInfo. getConfig posts to the same path and returns a
     * raw ApiResponse, so the two differ only in how the reply is typed.
     */
    @Override
    public ApiResponse<VersionInfo> getConfigValue(ApiRequest req) {
        ApiResponse<VersionInfo> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "PMConfigService/configService/key", HttpMethod.POST, reqEntity, app.chat.typeref.VersionInfoTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to queryLogisticsByLogisticsNum and reads LogisticsInfo. Whatever identifies the
     * shipment must already be inside req, because the URL carries nothing variable.
     */
    @Override
    public ApiResponse<LogisticsInfo> getLogistics(ApiRequest req) {
        ApiResponse<LogisticsInfo> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSLogisticsService/queryLogisticsByLogisticsNum/key", HttpMethod.POST, reqEntity, app.chat.typeref.LogisticsInfoTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to submitProductOrder and reads ProductOrderTypeRef. confirmProductOrder hits the same
     * path with a raw ApiResponse reply, so for the same req both send identical requests.
     */
    @Override
    public ApiResponse<ProductOrder> submitProductOrder(ApiRequest req) {
        ApiResponse<ProductOrder> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductOrderService/submitProductOrder/key", HttpMethod.POST, reqEntity, app.chat.typeref.ProductOrderTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to addNewPrepareOrder and reads a PrepareOrderResult. cancelPrepareOrder targets the
     * same service's cancel path.
     */
    @Override
    public ApiResponse<PrepareOrderResult> createPrepareOrder(ApiRequest req) {
        ApiResponse<PrepareOrderResult> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCPrepareorderRecOutService/addNewPrepareOrder/key", HttpMethod.POST, reqEntity, app.chat.typeref.PrepareOrderResultTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Same deleteShoppingCart path as removeShoppingCartItem, but the reply is read as a raw
     * ApiResponse instead of a DeleteCartResult.
     */
    @Override
    public ApiResponse clearShoppingCartItem(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSShoppingCartService/deleteShoppingCart/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * List counterpart of getInformation on the same path, read through
     * InformationPageItemListTypeRef.
     */
    @Override
    public ApiResponse<java.util.List<InformationPageItem>> listInformation(ApiRequest req) {
        ApiResponse<java.util.List<InformationPageItem>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HIInformationService/informationService/key", HttpMethod.POST, reqEntity, app.chat.typeref.InformationPageItemListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads the queryDividentRecPageListForAppUser reply as a raw ApiResponse, while
     * listDividentSums on the same service reads a typed ChildRecord list.
     */
    @Override
    public ApiResponse listDividentsForUser(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSDividentService/queryDividentRecPageListForAppUser/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads Coupon entries from ICouponfAuthRecService/queryCouponfAuthRecList/key, a path no
     * other method here uses.
     */
    @Override
    public ApiResponse<java.util.List<Coupon>> listCouponAuths(ApiRequest req) {
        ApiResponse<java.util.List<Coupon>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "ICouponfAuthRecService/queryCouponfAuthRecList/key", HttpMethod.POST, reqEntity, app.chat.typeref.CouponListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Another laboratoryService query with the LabIndicators reply; queryHepatitis describes the
     * request these eight share.
     */
    @Override
    public ApiResponse<LabIndicators> queryBloodSugar(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRLaboratoryService/laboratoryService/key", HttpMethod.POST, reqEntity, app.chat.typeref.LabIndicatorsTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to showOrderFlag and reads a raw ApiResponse, so however the flag is encoded reaches
     * the caller without a declared payload type.
     */
    @Override
    public ApiResponse getOrderFlag(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCOrderHistoryRecService/showOrderFlag/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Shares the medicalService path and SymptomTagListTypeRef with listSymptomsByPart, so only
     * req separates the two.
     */
    @Override
    public ApiResponse<java.util.List<SymptomTag>> listSymptomsByIllness(ApiRequest req) {
        ApiResponse<java.util.List<SymptomTag>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.SymptomTagListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads a ProductDetail from the productDetail path. getProductStaticHtml,
     * listCategoryProducts and both stock queries use other paths of the same product service.
     */
    @Override
    public ApiResponse<ProductDetail> getProductDetail(ApiRequest req) {
        ApiResponse<ProductDetail> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductSpuService/productDetail/key", HttpMethod.POST, reqEntity, app.chat.typeref.ProductDetailTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * For the same req, sends the same request as updateAddress, addAddress and deleteAddress.
     * Marking an address as default can be expressed only in req.
     */
    @Override
    public ApiResponse setDefaultAddress(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAddressInfoService/addressInfoService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Raw counterpart of getConfigValue on configService; it returns the reply without a declared
     * payload type.
     */
    @Override
    public ApiResponse getConfig(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "PMConfigService/configService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads HCMessageService/queryUserRosterList/key into a list of the domian Conversation class,
     * named by full package because it is not imported.
     */
    @Override
    public ApiResponse<java.util.List<com.qualalor.haolan.chat.domian.Conversation>> listUserRoster(ApiRequest req) {
        ApiResponse<java.util.List<com.qualalor.haolan.chat.domian.Conversation>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCMessageService/queryUserRosterList/key", HttpMethod.POST, reqEntity, app.chat.typeref.ConversationListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Write call to feedbackRecService with a raw reply. A null return means either a reported
     * failure or an empty body, and this code does not tell them apart.
     */
    @Override
    public ApiResponse submitFeedback(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCFeedbackRecService/feedbackRecService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads model.ProductOrder entries, a different class from the imported
     * app.chat.model.ProductOrder that loadProductOrder and the other single-order calls return.
     */
    @Override
    public ApiResponse<java.util.List<model.ProductOrder>> listProductOrders(ApiRequest req) {
        ApiResponse<java.util.List<model.ProductOrder>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductOrderService/listProductOrders/key", HttpMethod.POST, reqEntity, app.chat.typeref.ProductOrderListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to deleteProductOrder and reads a raw ApiResponse; the order to delete is identified
     * only inside req.
     */
    @Override
    public ApiResponse deleteProductOrder(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductOrderService/deleteProductOrder/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Lab query identical to the others on laboratoryService except for its name.
     */
    @Override
    public ApiResponse<LabIndicators> queryRenalFunction(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRLaboratoryService/laboratoryService/key", HttpMethod.POST, reqEntity, app.chat.typeref.LabIndicatorsTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Same request shape as queryRenalFunction. Any difference callers see between these lab calls
     * must come from req.
     */
    @Override
    public ApiResponse<LabIndicators> queryStoolRoutine(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRLaboratoryService/laboratoryService/key", HttpMethod.POST, reqEntity, app.chat.typeref.LabIndicatorsTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads ConsultOrder entries from queryOrderHistoryRecPageList. Any paging values must travel
     * in req, since the URL carries none.
     */
    @Override
    public ApiResponse<java.util.List<ConsultOrder>> listOrderHistory(ApiRequest req) {
        ApiResponse<java.util.List<ConsultOrder>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCOrderHistoryRecService/queryOrderHistoryRecPageList/key", HttpMethod.POST, reqEntity, app.chat.typeref.ConsultOrderListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Same path and reply type as getAppUserInfo, but one of the two methods that let the headers
     * map override the Accept header.
     */
    @Override
    public ApiResponse<UserInfo> getAppUser(ApiRequest req) {
        ApiResponse<UserInfo> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            // The override runs after setAccept, so an "Accept" entry replaces the JSON value
            // instead of adding to it. For example, an entry of application/xml makes the request
            // ask only for XML, and an XML reply then cannot be read by the Gson-only template.
            if (headers.get("Accept") != null) {
                // HttpHeaders.set replaces every existing value for the name with this one string.
                reqHeaders.set("Accept", headers.get("Accept"));
            }
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAppUserService/appUserService/key", HttpMethod.POST, reqEntity, app.chat.typeref.UserInfoTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * For the same req, sends the same request as listSymptomsByIllness and reads it into
     * SymptomTag entries.
     */
    @Override
    public ApiResponse<java.util.List<SymptomTag>> listSymptomsByPart(ApiRequest req) {
        ApiResponse<java.util.List<SymptomTag>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.SymptomTagListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads SymDetailBean entries from the shared medicalService path; this is the only method
     * that uses SymDetailBeanListTypeRef.
     */
    @Override
    public ApiResponse<java.util.List<SymDetailBean>> listSymDetails(ApiRequest req) {
        ApiResponse<java.util.List<SymDetailBean>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.SymDetailBeanListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Typed read of account data through queryUserAccountsInfo; updateUserAccount writes through
     * operateUserAccount.
     */
    @Override
    public ApiResponse<AccountInfo> getUserAccountInfo(ApiRequest req) {
        ApiResponse<AccountInfo> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSUserAccountsService/queryUserAccountsInfo/key", HttpMethod.POST, reqEntity, app.chat.typeref.AccountInfoTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * One of the four SearchItem list calls on medicalService. Like every method here, it passes
     * req through unchanged, so everything the server needs must already be in it.
     */
    @Override
    public ApiResponse<java.util.List<SearchItem>> listMedicalPrices(ApiRequest req) {
        ApiResponse<java.util.List<SearchItem>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.SearchItemListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Read as SearchResult, the same class queryDrugDescription uses for the same path.
     */
    @Override
    public ApiResponse<SearchResult> querySymptomDetail(ApiRequest req) {
        ApiResponse<SearchResult> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.SearchResultTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to WSProductCategoryService/shoppingCartService/key and reads CartCategory entries.
     * listTopCategories posts to the same path but reads TopCategory entries.
     */
    @Override
    public ApiResponse<java.util.List<CartCategory>> listCartCategories(ApiRequest req) {
        ApiResponse<java.util.List<CartCategory>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductCategoryService/shoppingCartService/key", HttpMethod.POST, reqEntity, app.chat.typeref.CartCategoryListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Lab query on laboratoryService that returns LabIndicators, or null after a reported failure.
     */
    @Override
    public ApiResponse<LabIndicators> queryBloodFat(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRLaboratoryService/laboratoryService/key", HttpMethod.POST, reqEntity, app.chat.typeref.LabIndicatorsTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * List form of getHealthIndex on healthIndexService, read through HealthIndexItemListTypeRef.
     */
    @Override
    public ApiResponse<java.util.List<HealthIndexItem>> listHealthIndexes(ApiRequest req) {
        ApiResponse<java.util.List<HealthIndexItem>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HIHealthIndexService/healthIndexService/key", HttpMethod.POST, reqEntity, app.chat.typeref.HealthIndexItemListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Address write with a raw reply; it shares its exact request with the other address writes.
     */
    @Override
    public ApiResponse deleteAddress(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAddressInfoService/addressInfoService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Medical-record write that reads the raw ApiResponse class, like addMedicalRecord and
     * deleteMedicalRecord.
     */
    @Override
    public ApiResponse updateMedicalRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRMedicalrecordService/medicalrecordService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads one MedicalRecord from the medicalrecordService path; its model class comes from the
     * model package, not app.chat.model.
     */
    @Override
    public ApiResponse<MedicalRecord> getMedicalRecord(ApiRequest req) {
        ApiResponse<MedicalRecord> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRMedicalrecordService/medicalrecordService/key", HttpMethod.POST, reqEntity, app.chat.typeref.MedicalRecordTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Search over the medicalService path that returns SearchItem entries, the same reply type as
     * quickSearch.
     */
    @Override
    public ApiResponse<java.util.List<SearchItem>> searchSymptomsOrIllnesses(ApiRequest req) {
        ApiResponse<java.util.List<SearchItem>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.SearchItemListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * The second method with the Accept override. collectUserInformation posts to the same path
     * without it, so only the headers map can make the two send different requests.
     */
    @Override
    public ApiResponse uploadUserInformation(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            // An empty headers map, as left by the constructor, keeps Accept at application/json.
            if (headers.get("Accept") != null) {
                reqHeaders.set("Accept", headers.get("Accept"));
            }
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HIUserInformationCollectService/userInformationCollectService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Lab query that, like each laboratoryService call, asks for LabIndicatorsTypeRef.
     */
    @Override
    public ApiResponse<LabIndicators> queryBloodRoutine(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRLaboratoryService/laboratoryService/key", HttpMethod.POST, reqEntity, app.chat.typeref.LabIndicatorsTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads cart.UpdateCartResult from updateShoppingCart as the whole body, without an
     * ApiResponse wrapper.
     */
    @Override
    public UpdateCartResult updateShoppingCartItem(ApiRequest req) {
        UpdateCartResult ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSShoppingCartService/updateShoppingCart/key", HttpMethod.POST, reqEntity, cart.UpdateCartResult.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to createOrderByUser on the order-history service. The raw ApiResponse gives no typed
     * order back, unlike the OrderDetail that getOrderByNumber reads.
     */
    @Override
    public ApiResponse createOrder(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCOrderHistoryRecService/createOrderByUser/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads Appraisal entries from evaluateRecService; submitEvaluateRecord writes through the
     * same path.
     */
    @Override
    public ApiResponse<java.util.List<Appraisal>> listEvaluateRecords(ApiRequest req) {
        ApiResponse<java.util.List<Appraisal>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCEvaluateRecService/evaluateRecService/key", HttpMethod.POST, reqEntity, app.chat.typeref.AppraisalListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Raw-reply write on evaluateRecService that shares its URL with listEvaluateRecords.
     */
    @Override
    public ApiResponse submitEvaluateRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCEvaluateRecService/evaluateRecService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Last of the eight laboratoryService queries, which differ from one another only in name.
     */
    @Override
    public ApiResponse<LabIndicators> queryUrinalysis(ApiRequest req) {
        ApiResponse<LabIndicators> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRLaboratoryService/laboratoryService/key", HttpMethod.POST, reqEntity, app.chat.typeref.LabIndicatorsTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Address write; updateAddress describes the requests it shares.
     */
    @Override
    public ApiResponse addAddress(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAddressInfoService/addressInfoService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Raw-reply write on appUserService that sends the same request as addAppUser and
     * updateAppUser for the same req.
     */
    @Override
    public ApiResponse removeAppUser(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAppUserService/appUserService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads ConsultationInfo entries from the collection path shared with submitCollectionRecord
     * and cancelCollectionRecord.
     */
    @Override
    public ApiResponse<java.util.List<ConsultationInfo>> listCollectionRecords(ApiRequest req) {
        ApiResponse<java.util.List<ConsultationInfo>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCCollectionRecOutService/collerctionRecOutService/key", HttpMethod.POST, reqEntity, app.chat.typeref.ConsultationInfoListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads IllnessDate entries, not IllnessItem, from the medicalService path.
     */
    @Override
    public ApiResponse<java.util.List<IllnessDate>> listIllnessesByPart(ApiRequest req) {
        ApiResponse<java.util.List<IllnessDate>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.IllnessDateListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * List form of getMedicalRecord on the same path, read through MedicalRecordListTypeRef.
     */
    @Override
    public ApiResponse<java.util.List<MedicalRecord>> listMedicalRecords(ApiRequest req) {
        ApiResponse<java.util.List<MedicalRecord>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRMedicalrecordService/medicalrecordService/key", HttpMethod.POST, reqEntity, app.chat.typeref.MedicalRecordListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads queryDividentRecPageListSum through ChildRecordListTypeRef, the same reply type as
     * listChildUsers.
     */
    @Override
    public ApiResponse<java.util.List<ChildRecord>> listDividentSums(ApiRequest req) {
        ApiResponse<java.util.List<ChildRecord>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSDividentService/queryDividentRecPageListSum/key", HttpMethod.POST, reqEntity, app.chat.typeref.ChildRecordListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Raw-reply write on appUserService; its request matches removeAppUser's for the same req.
     */
    @Override
    public ApiResponse addAppUser(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAppUserService/appUserService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads Doctor entries from doctorService. getDoctor uses the same path but reads a single
     * Doctor.
     */
    @Override
    public ApiResponse<java.util.List<Doctor>> listDoctors(ApiRequest req) {
        ApiResponse<java.util.List<Doctor>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCDoctorService/doctorService/key", HttpMethod.POST, reqEntity, app.chat.typeref.DoctorListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Same path as uploadUserInformation and listUserInformation, but it sends only the fixed JSON
     * Accept header.
     */
    @Override
    public ApiResponse collectUserInformation(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HIUserInformationCollectService/userInformationCollectService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Single-doctor read through DoctorTypeRef, while listDoctors expects a list from the same
     * URL.
     */
    @Override
    public ApiResponse<Doctor> getDoctor(ApiRequest req) {
        ApiResponse<Doctor> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCDoctorService/doctorService/key", HttpMethod.POST, reqEntity, app.chat.typeref.DoctorTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads model.Product entries from the categoryProducts path.
     */
    @Override
    public ApiResponse<java.util.List<Product>> listCategoryProducts(ApiRequest req) {
        ApiResponse<java.util.List<Product>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductSpuService/categoryProducts/key", HttpMethod.POST, reqEntity, app.chat.typeref.ProductListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Chest write with a raw reply; for the same req it is identical on the wire to the add and
     * delete calls.
     */
    @Override
    public ApiResponse updateFamilyMedicineChest(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HRFamilyMedicineChestService/familyMedicineChestService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Raw-reply twin of queryStoreStock on queryStoreNumBySkuAndLocation.
     */
    @Override
    public ApiResponse queryStoreStockNum(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductSpuService/queryStoreNumBySkuAndLocation/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * The only typed call on addressInfoService, reading Address entries; the four address writes
     * share its URL.
     */
    @Override
    public ApiResponse<java.util.List<Address>> listAddresses(ApiRequest req) {
        ApiResponse<java.util.List<Address>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCAddressInfoService/addressInfoService/key", HttpMethod.POST, reqEntity, app.chat.typeref.AddressListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Collection write with a raw reply on the shared collection path.
     */
    @Override
    public ApiResponse cancelCollectionRecord(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "UCCollectionRecOutService/collerctionRecOutService/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Posts to the same path as submitProductOrder but reads a raw ApiResponse instead of a
     * ProductOrder.
     */
    @Override
    public ApiResponse confirmProductOrder(ApiRequest req) {
        ApiResponse ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductOrderService/submitProductOrder/key", HttpMethod.POST, reqEntity, app.chat.model.ApiResponse.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * SearchItem list read over medicalService; for the same req it sends the same request as
     * searchMedicines.
     */
    @Override
    public ApiResponse<java.util.List<SearchItem>> quickSearch(ApiRequest req) {
        ApiResponse<java.util.List<SearchItem>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HAMedicalService/medicalService/key", HttpMethod.POST, reqEntity, app.chat.typeref.SearchItemListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads an OrderDetail from queryOrderHisByOrderNum; whatever the lookup needs travels in req.
     */
    @Override
    public ApiResponse<OrderDetail> getOrderByNumber(ApiRequest req) {
        ApiResponse<OrderDetail> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HCOrderHistoryRecService/queryOrderHisByOrderNum/key", HttpMethod.POST, reqEntity, app.chat.typeref.OrderDetailTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads TopCategory entries from the product-category path that listCartCategories also uses.
     */
    @Override
    public ApiResponse<java.util.List<TopCategory>> listTopCategories(ApiRequest req) {
        ApiResponse<java.util.List<TopCategory>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductCategoryService/shoppingCartService/key", HttpMethod.POST, reqEntity, app.chat.typeref.TopCategoryListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Typed read of InformationCollectItem entries from the userInformationCollectService path.
     */
    @Override
    public ApiResponse<java.util.List<InformationCollectItem>> listUserInformation(ApiRequest req) {
        ApiResponse<java.util.List<InformationCollectItem>> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "HIUserInformationCollectService/userInformationCollectService/key", HttpMethod.POST, reqEntity, app.chat.typeref.InformationCollectItemListTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
    /**
     * Reads the single-order ProductOrderTypeRef from productOrderDetail, the same reply type as
     * loadProductOrder and submitProductOrder.
     */
    @Override
    public ApiResponse<ProductOrder> getProductOrderDetail(ApiRequest req) {
        ApiResponse<ProductOrder> ret = null;
        try {
            HttpHeaders reqHeaders = new HttpHeaders();
            reqHeaders.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity<ApiRequest> reqEntity = new HttpEntity<ApiRequest>(req, reqHeaders);
            ret = restTemplate.exchange(baseUrl + "WSProductOrderService/productOrderDetail/key", HttpMethod.POST, reqEntity, app.chat.typeref.ProductOrderTypeRef.class).getBody();
        } catch(org.springframework.core.NestedRuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onRestClientExceptionThrown(e);
        }
        return ret;
    }
}
