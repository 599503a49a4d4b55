/*
 * Checks the REST client that GsonHttpRequest_ provides against a StubServer started before each
 * test, using the Robolectric application as its context. A request is a cmd plus optional typed
 * params, and the reply is parsed into an ApiResponse holding result, resultNote, detail and, for
 * pages, totalRecordNum. When the server refuses a request, the caller gets a non-zero result with
 * a reason and no detail. When the server cannot be reached, the call throws a
 * NestedRuntimeException unless NetworkErrorHandler_ is set, in which case it returns null and
 * shows a toast.
 */
package com.qualalor.haolan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.InformationPageItem;
import app.chat.model.InformationType;
import app.chat.model.SearchParams;

import com.qualalor.haolan.AppTestSupport;

import java.util.List;

import model.InformationQueryParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.springframework.core.NestedRuntimeException;

import stub.server.StubServer;

/** The REST client every screen uses: GsonHttpRequest_ against the stand-in backend on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    /**
     * Kept so a test can read rootUrl() or stop the server.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The last test stops its server, so every test starts its own.
        server = AppTestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aCallGoesOutAsCmdAndParamsAndComesBackParsed() {
        ApiService api = new GsonHttpRequest_(context);

        ApiRequest<String> types = new ApiRequest<String>();
        types.setCmd("queryInformationTypePageList");
        // Only cmd is set and params stay empty; the test expects result 0, note "Success!" and
        // three types in server order.
        ApiResponse<List<InformationType>> typeReply = api.listInformationTypes(types);
        assertEquals(0, typeReply.getResult());
        assertEquals("Success!", typeReply.getResultNote());
        assertEquals(3, typeReply.getDetail().size());
        assertEquals("1", typeReply.getDetail().get(0).getId());
        assertEquals("养生保健", typeReply.getDetail().get(0).getName());

        // Params go out under their field names; a page comes back with the total of the list.
        ApiRequest<SearchParams> page = new ApiRequest<SearchParams>();
        SearchParams params = new SearchParams();
        params.setInformationTypeId("2");
        params.setIsHot("N");
        params.setPageNo("1");
        params.setPageSize("1");
        page.setCmd("queryInformationPageList");
        page.setParams(params);
        ApiResponse<List<InformationPageItem>> pageReply = api.listInformation(page);
        // Type "2" has two items but pageSize is "1", so the total counts both while detail holds
        // only page 1.
        assertEquals(2, pageReply.getTotalRecordNum());
        assertEquals(1, pageReply.getDetail().size());
        InformationPageItem item = pageReply.getDetail().get(0);
        assertEquals("n2", item.getId());
        // The test expects image paths in the reply to be full URLs on the same server the request
        // went to.
        assertTrue(item.getLogoFile().startsWith(server.rootUrl()));
    }

    @Test
    public void aRefusalReachesTheCallerAsResultAndReason() {
        ApiService api = new GsonHttpRequest_(context);

        ApiRequest<InformationQueryParams> missing = new ApiRequest<InformationQueryParams>();
        InformationQueryParams task = new InformationQueryParams();
        task.setId("no-such-news");
        missing.setCmd("queryInformation");
        missing.setParams(task);
        // The wildcard type fits a reply whose detail is expected to be absent.
        ApiResponse<?> reply = api.getInformation(missing);
        // A refusal keeps its own result code (2 here) and note rather than becoming an exception.
        assertEquals(2, reply.getResult());
        assertEquals("资讯不存在", reply.getResultNote());
        assertNull(reply.getDetail());
    }

    @Test
    public void anUnreachableServerGoesToTheErrorHandlerOrElseIsThrown() throws Exception {
        ApiService api = new GsonHttpRequest_(context);
        ApiRequest<String> types = new ApiRequest<String>();
        types.setCmd("queryInformationTypePageList");
        // Stopping the server before the call makes the request fail at connection time.
        server.stop();

        try {
            // With no error handler set, the failure must propagate as Spring's
            // NestedRuntimeException.
            api.listInformationTypes(types);
            fail("no handler set: the failure must reach the caller");
        } catch (NestedRuntimeException expected) {
        }

        // With the app's handler set the call returns null and the user is told, on the main thread.
        api.setRestErrorHandler(NetworkErrorHandler_.getInstance_(context));
        // The same request under the app's handler returns null instead of throwing.
        assertNull(api.listInformationTypes(types));
        // The toast appears on the main thread after the call returns, so the test polls for it
        // before reading its text.
        AppTestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络"));
    }
}
