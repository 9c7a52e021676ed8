/*
 * Robolectric tests that call ApiClient against StubServer through blocking Rx calls, and check
 * values that the response beans derive from their fields. The two network tests call
 * TestSupport.server() first. The bean tests parse JSON locally with Gson and need no server.
 */
package cn.lorlano.http;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.zalravo.study.TestSupport;
import com.zalravo.study.model.CateBean;
import com.zalravo.study.model.ClassifyListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.lorlano.http.api.HostType;
import cn.lorlano.http.bean.knowledgebase.DirsBean;
import cn.lorlano.http.bean.knowledgebase.FileBean;
import cn.lorlano.http.bean.login.SmsCodeBean;
import cn.lorlano.http.bean.login.StatusBean2;
import cn.lorlano.http.bean.login.UserBean;
import cn.lorlano.http.bean.msgbox.MsgBean;
import cn.lorlano.http.bean.projects.ApprovalBean;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.StubServer;
import unnamed.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private final Gson gson = new Gson();

    /**
     * Wraps a JSON string as an application/json body for the endpoints that take a request body.
     */
    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    @Test
    public void apiClientReachesBothHostsOfTheStandIn() {
        TestSupport.server();
        assertEquals(System.getProperty("study.api") + "tools/", HostType.Tools.mHost);
        // blockingFirst waits for the first emission, which makes each call synchronous in the
        // test.
        StatusBean2 switches = ApiClient.getService(HostType.UserCenter).getSwitches(Arrays.asList("app_recomm", "ad")).blockingFirst();
        assertEquals(1, switches.app_recomm);
        List<CateBean> cates = ApiClient.getService(HostType.Tools).getRecommendCates().blockingFirst();
        assertEquals(Arrays.asList("数学", "英语", "物理"), Arrays.asList(cates.get(0).getCateName(), cates.get(1).getCateName(), cates.get(2).getCateName()));
        Map<String, String> page = new HashMap<>();
        page.put("pageNo", "2");
        page.put("pageSize", "20");
        Object raw = ApiClient.getService(HostType.Tools).getCateVideoList("1", page).blockingFirst();
        // getCateVideoList yields an untyped Object, so it is serialised back to JSON and parsed
        // as ClassifyListBean. Page 2 at 20 per page with a total of 25 leaves 25 - 20 = 5 items
        // and no further page.
        ClassifyListBean list = gson.fromJson(gson.toJson(raw), ClassifyListBean.class);
        assertEquals(5, list.getList().size());
        assertFalse(list.getMore());
        assertEquals(25, list.getTotal());
    }

    @Test
    public void userBeanFromTheStandInAndItsNickNameFallbacks() {
        TestSupport.server();
        SmsCodeBean code = ApiClient.getService(HostType.UserCenter).getSmsCode(json("{\"phone\":\"13300133000\"}")).blockingFirst();
        assertEquals(60000, code.getRemainingMsec());
        // The login body pairs the requestId from the code response with the code StubServer
        // recorded for that phone.
        UserBean user = ApiClient.getService(HostType.UserCenter).login(json("{\"phone\":\"13300133000\",\"requestId\":\"" + code.getRequestId()
                + "\",\"smsCode\":\"" + StubServer.lastCode("13300133000") + "\"}")).blockingFirst();
        // With no ents, the nickname is a default ending in the phone's last four digits. An ent
        // without memName keeps that default, and setting memName makes memName win.
        assertEquals("用户3000", user.getNickName());
        UserBean.EntsBean ent = new UserBean.EntsBean();
        user.setEnts(Arrays.asList(ent));
        assertEquals("用户3000", user.getNickName());
        ent.setMemName("王老师");
        assertEquals("王老师", user.getNickName());
    }

    @Test
    public void derivedValuesOfTheBeans() {
        // readFlag 1 counts as read and 2 does not.
        assertTrue(gson.fromJson("{\"readFlag\":1}", MsgBean.class).isReaded());
        assertFalse(gson.fromJson("{\"readFlag\":2}", MsgBean.class).isReaded());
        FileBean file = gson.fromJson("{\"id\":\"f1\",\"pid\":\"d1\",\"name\":\"a.pdf\",\"fileSize\":12}", FileBean.class);
        assertEquals("a.pdf", file.getName());
        // Adding to the returned list does not change what the next getLabels call returns.
        file.getLabels().add("lost");
        assertTrue(file.getLabels().isEmpty());
        ApprovalBean approval = new ApprovalBean();
        approval.setName("立项");
        // getTitle reports the name set through setName.
        assertEquals("立项", approval.getTitle());
    }

    @Test
    public void treeLevelsLeavesAndCollapseCascade() {
        DirsBean root = gson.fromJson("{\"id\":\"d0\",\"name\":\"根\"}", DirsBean.class);
        DirsBean dir = gson.fromJson("{\"id\":\"d1\",\"pid\":\"d0\"}", DirsBean.class);
        FileBean file = gson.fromJson("{\"id\":\"f1\",\"pid\":\"d1\"}", FileBean.class);
        dir.setParent(root);
        root.getChilds().add(dir);
        file.setParent(dir);
        dir.getChilds().add(file);
        // The level counts ancestors: from file to dir to root is 2.
        assertEquals(2, file.getLevel());
        assertTrue(root.isRoot());
        assertFalse(root.isParentExpand());
        assertTrue(file.isLeaf());
        assertFalse(dir.isLeaf());
        // Expanding the root only makes its child report an expanded parent and does not expand
        // the child. Collapsing the root collapses every descendant, as the last two checks show.
        root.setExpand(true);
        assertTrue(dir.isParentExpand());
        assertFalse("expanding does not cascade", dir.isExpand());
        dir.setExpand(true);
        file.setExpand(true);
        root.setExpand(false);
        assertFalse(dir.isExpand());
        assertFalse(file.isExpand());
    }
}
