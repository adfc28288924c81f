package com.syretix.zkjk.api;

import com.vector.update_app.UpdateAppBean;
import com.syretix.zkjk.data.model.AllCommentResp;
import com.syretix.zkjk.data.model.BloodGlucoseHistoryResponse;
import com.syretix.zkjk.data.model.BloodPressureHistoryResponse;
import com.syretix.zkjk.data.model.CommentInfo;
import com.syretix.zkjk.data.model.CommentReply;
import com.syretix.zkjk.data.model.EvaluateResponse;
import com.syretix.zkjk.data.model.FPResponse;
import com.syretix.zkjk.data.model.FeedBack;
import com.syretix.zkjk.data.model.FeedBackInfo;
import com.syretix.zkjk.data.model.HealthManagerResponse;
import com.syretix.zkjk.data.model.HealthPlanListResponse;
import com.syretix.zkjk.data.model.HealthPlanResponse;
import com.syretix.zkjk.data.model.HotInformationResponse;
import com.syretix.zkjk.data.model.IMSign;
import com.syretix.zkjk.data.model.InfomationDetailResp;
import com.syretix.zkjk.data.model.InterventionResp;
import com.syretix.zkjk.data.model.InterventionResultResponse;
import com.syretix.zkjk.data.model.MainResponse;
import com.syretix.zkjk.data.model.MyInterventionResponse;
import com.syretix.zkjk.data.model.OrgResponse;
import com.syretix.zkjk.data.model.PageData;
import com.syretix.zkjk.data.model.ReplyInfo;
import com.syretix.zkjk.data.model.Resp;
import com.syretix.zkjk.data.model.ServiceUseResponse;
import com.syretix.zkjk.data.model.TemplateResponse;
import com.syretix.zkjk.data.model.UseHelperQAResponse;
import com.syretix.zkjk.data.model.UserInfoResp;
import com.syretix.zkjk.data.model.WeightHistoryResponse;

import java.util.Map;

import kotlin.Metadata;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@Metadata(
        mv = {1, 4, 0},
        bv = {1, 0, 3},
        k = 1,
        d1 = {"\0\u00fc\u0001\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J9\u0010\t\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\b0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u0004\u001a\u00020\u00022\b\b\u0001\u0010\u0005\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\t\u0010\nJ/\u0010\u000e\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\r0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\f\u001a\u00020\u000bH'\u00a2\u0006\u0004\b\u000e\u0010\u000fJ/\u0010\u0011\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00100\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\f\u001a\u00020\u000bH'\u00a2\u0006\u0004\b\u0011\u0010\u000fJ1\u0010\u0015\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00140\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\n\b\u0001\u0010\u0013\u001a\u0004\u0018\u00010\u0012H'\u00a2\u0006\u0004\b\u0015\u0010\u0016J;\u0010\u001a\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00190\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\n\b\u0003\u0010\u0017\u001a\u0004\u0018\u00010\u000b2\b\b\u0001\u0010\u0018\u001a\u00020\u000bH'\u00a2\u0006\u0004\b\u001a\u0010\u001bJ/\u0010\u001d\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00140\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u001c\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\u001d\u0010\u001eJ/\u0010\u001f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00140\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u001c\u001a\u00020\u0002H'\u00a2\u0006\u0004\b\u001f\u0010\u001eJ9\u0010\"\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00140\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010 \u001a\u00020\u000b2\b\b\u0001\u0010!\u001a\u00020\u000bH'\u00a2\u0006\u0004\b\"\u0010#JC\u0010%\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00140\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010 \u001a\u00020\u000b2\b\b\u0001\u0010!\u001a\u00020\u000b2\b\b\u0001\u0010$\u001a\u00020\u000bH'\u00a2\u0006\u0004\b%\u0010&J/\u0010(\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020'0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010 \u001a\u00020\u000bH'\u00a2\u0006\u0004\b(\u0010\u000fJ%\u0010*\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020)0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\b*\u0010+J/\u0010.\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020-0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010,\u001a\u00020\u000bH'\u00a2\u0006\u0004\b.\u0010\u000fJ9\u00102\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002010\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010/\u001a\u00020\u00022\b\b\u0001\u00100\u001a\u00020\u0002H'\u00a2\u0006\u0004\b2\u0010\nJG\u00106\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u0002050\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\n\b\u0003\u00103\u001a\u0004\u0018\u00010\u000b2\n\b\u0003\u00104\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0018\u001a\u00020\u000bH'\u00a2\u0006\u0004\b6\u00107J)\u0010:\u001a\u0012\u0012\u000e\u0012\f\u0012\b\u0012\u000608R\u0002090\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\b:\u0010+J/\u0010<\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020;0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u001c\u001a\u00020\u0012H'\u00a2\u0006\u0004\b<\u0010=J%\u0010?\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020>0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\b?\u0010+J%\u0010A\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020@0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\bA\u0010+J%\u0010C\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020B0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\bC\u0010+J%\u0010E\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020D0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\bE\u0010+J)\u0010H\u001a\u0012\u0012\u000e\u0012\f\u0012\b\u0012\u00060FR\u00020G0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u0002H'\u00a2\u0006\u0004\bH\u0010+J/\u0010J\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020I0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u0018\u001a\u00020\u000bH'\u00a2\u0006\u0004\bJ\u0010\u000fJ+\u0010N\u001a\b\u0012\u0004\u0012\u00020M0\u00062\u0014\b\u0001\u0010L\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020KH'\u00a2\u0006\u0004\bN\u0010OJ'\u0010Q\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020P0\u00070\u00062\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u0002H'\u00a2\u0006\u0004\bQ\u0010+JA\u0010U\u001a\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020T0S0\u00070\u00062\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0018\u001a\u00020\u000b2\b\b\u0001\u0010R\u001a\u00020\u000bH'\u00a2\u0006\u0004\bU\u0010#J3\u0010W\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020V0\u00070\u00062\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\u001c\u001a\u0004\u0018\u00010\u0002H'\u00a2\u0006\u0004\bW\u0010\u001eJM\u0010Y\u001a\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020X0S0\u00070\u00062\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\u001c\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0018\u001a\u00020\u000b2\b\b\u0001\u0010R\u001a\u00020\u000bH'\u00a2\u0006\u0004\bY\u0010ZJ-\u0010\\\u001a\b\u0012\u0004\u0012\u00020[0\u00062\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\u001c\u001a\u0004\u0018\u00010\u0002H'\u00a2\u0006\u0004\b\\\u0010\u001eJ+\u0010^\u001a\b\u0012\u0004\u0012\u00020]0\u00062\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u001c\u001a\u00020\u000bH'\u00a2\u0006\u0004\b^\u0010\u000fJ-\u0010`\u001a\b\u0012\u0004\u0012\u00020_0\u00062\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\u001c\u001a\u0004\u0018\u00010\u0002H'\u00a2\u0006\u0004\b`\u0010\u001eJ3\u0010b\u001a\b\u0012\u0004\u0012\u00020_0\u00062\b\b\u0001\u0010\u001c\u001a\u00020\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010a\u001a\u00020\u000bH'\u00a2\u0006\u0004\bb\u0010cJ5\u0010d\u001a\b\u0012\u0004\u0012\u00020_0\u00062\b\b\u0001\u0010\u001c\u001a\u00020\u00022\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010a\u001a\u00020\u000bH'\u00a2\u0006\u0004\bd\u0010cJC\u0010f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020e0\u00070\u00062\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u0010\u001c\u001a\u00020\u00022\b\b\u0001\u0010\u0018\u001a\u00020\u000b2\b\b\u0001\u0010R\u001a\u00020\u000bH'\u00a2\u0006\u0004\bf\u0010ZJ?\u0010h\u001a\b\u0012\u0004\u0012\u00020_0\u00062\b\b\u0001\u0010\u001c\u001a\u00020\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u00022\b\b\u0001\u00103\u001a\u00020\u000b2\n\b\u0001\u0010g\u001a\u0004\u0018\u00010\u0002H'\u00a2\u0006\u0004\bh\u0010iJ5\u0010j\u001a\b\u0012\u0004\u0012\u00020_0\u00062\b\b\u0001\u0010\u001c\u001a\u00020\u00022\b\b\u0001\u0010\u0003\u001a\u00020\u00022\n\b\u0001\u0010g\u001a\u0004\u0018\u00010\u0002H'\u00a2\u0006\u0004\bj\u0010\nJM\u0010l\u001a\u0014\u0012\u0010\u0012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020k0S0\u00070\u00062\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\u001c\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0018\u001a\u00020\u000b2\b\b\u0001\u0010R\u001a\u00020\u000bH'\u00a2\u0006\u0004\bl\u0010ZJ-\u0010m\u001a\b\u0012\u0004\u0012\u00020_0\u00062\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\u001c\u001a\u0004\u0018\u00010\u0002H'\u00a2\u0006\u0004\bm\u0010\u001e\u00a8\u0006n"},
        d2 = {"Lcom/syretix/zkjk/g/l/a;", "", "", "token", "report_id", "source", "Lr/b;", "Lcom/syretix/zkjk/data/model/Resp;", "Lcom/syretix/zkjk/data/model/FPResponse;", "C", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lr/b;", "", "service_id", "Lcom/syretix/zkjk/data/model/OrgResponse;", "k", "(Ljava/lang/String;I)Lr/b;", "Lcom/syretix/zkjk/data/model/ServiceUseResponse;", "h", "", "interventions_id", "Lcom/syretix/zkjk/data/model/HealthManagerResponse;", "u", "(Ljava/lang/String;Ljava/lang/Long;)Lr/b;", "status", "start", "Lcom/syretix/zkjk/data/model/MyInterventionResponse;", "z", "(Ljava/lang/String;Ljava/lang/Integer;I)Lr/b;", "id", "D", "(Ljava/lang/String;Ljava/lang/String;)Lr/b;", "G", "template_id", "org_id", "y", "(Ljava/lang/String;II)Lr/b;", "evaluation_id", "F", "(Ljava/lang/String;III)Lr/b;", "Lcom/syretix/zkjk/data/model/TemplateResponse;", "n", "Lcom/syretix/zkjk/data/model/HealthPlanListResponse;", "s", "(Ljava/lang/String;)Lr/b;", "plan_id", "Lcom/syretix/zkjk/data/model/HealthPlanResponse;", "x", "code", "answer", "Lcom/syretix/zkjk/data/model/EvaluateResponse;", "l", "type", "keywords", "Lcom/syretix/zkjk/data/model/UseHelperQAResponse;", "r", "(Ljava/lang/String;Ljava/lang/Integer;Ljava/lang/String;I)Lr/b;", "Lcom/syretix/zkjk/data/model/InterventionResp$Data;", "Lcom/syretix/zkjk/data/model/InterventionResp;", "p", "Lcom/syretix/zkjk/data/model/InterventionResultResponse;", "H", "(Ljava/lang/String;J)Lr/b;", "Lcom/syretix/zkjk/data/model/BloodPressureHistoryResponse;", "A", "Lcom/syretix/zkjk/data/model/BloodGlucoseHistoryResponse;", "v", "Lcom/syretix/zkjk/data/model/WeightHistoryResponse;", "B", "Lcom/syretix/zkjk/data/model/MainResponse$MainData;", "g", "Lcom/syretix/zkjk/data/model/UserInfoResp$UserInfoData;", "Lcom/syretix/zkjk/data/model/UserInfoResp;", "b", "Lcom/syretix/zkjk/data/model/HotInformationResponse;", "J", "", "params", "Lcom/vector/update_app/UpdateAppBean;", "f", "(Ljava/util/Map;)Lr/b;", "Lcom/syretix/zkjk/data/model/IMSign;", "d", "length", "Lcom/syretix/zkjk/data/model/PageData;", "Lcom/syretix/zkjk/data/model/FeedBackInfo;", "E", "Lcom/syretix/zkjk/data/model/FeedBack;", "m", "Lcom/syretix/zkjk/data/model/ReplyInfo;", "t", "(Ljava/lang/String;Ljava/lang/String;II)Lr/b;", "Lcom/syretix/zkjk/data/model/InfomationDetailResp;", "i", "Lcom/syretix/zkjk/data/model/AllCommentResp;", "a", "Lo/f0;", "c", "handle", "e", "(Ljava/lang/String;Ljava/lang/String;I)Lr/b;", "o", "Lcom/syretix/zkjk/data/model/CommentInfo;", "I", "content", "w", "(Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)Lr/b;", "K", "Lcom/syretix/zkjk/data/model/CommentReply;", "j", "q", "app_productRelease"}
)
public interface HealthApi {
    @GET("user/info/get")
    @NotNull
    Call<Resp<UserInfoResp.UserInfoData>> getUserInfo(@Query("token") @NotNull String token);

    @GET("user/measure/bloodPressure")
    @NotNull
    Call<Resp<BloodPressureHistoryResponse>> getBloodPressureHistory(@Query("token") @NotNull String token);

    @GET("user/measure/weight")
    @NotNull
    Call<Resp<WeightHistoryResponse>> getWeightHistory(@Query("token") @NotNull String token);

    @GET("user/measure/bloodGlucose")
    @NotNull
    Call<Resp<BloodGlucoseHistoryResponse>> getBloodGlucoseHistory(@Query("token") @NotNull String token);

    @GET("main")
    @NotNull
    Call<Resp<MainResponse.MainData>> getMainData(@Query("token") @NotNull String token);

    @GET("main/index/more")
    @NotNull
    Call<Resp<HotInformationResponse>> getMoreHotInformation(@Query("token") @NotNull String token, @Query("start") int start);

    @GET("system/config/checkUpdate")
    @NotNull
    Call<UpdateAppBean> checkUpdate(@QueryMap @NotNull Map<String, String> params);

    @GET("information/information/show")
    @NotNull
    Call<InfomationDetailResp> getInformationDetail(@Query("token") @Nullable String token, @Query("id") @Nullable String id);

    @FormUrlEncoded
    @POST("information/information/favour")
    @NotNull
    Call<ResponseBody> favourInformation(@Field("id") @NotNull String id, @Field("token") @Nullable String token, @Field("handle") int handle);

    @FormUrlEncoded
    @POST("information/information/collect")
    @NotNull
    Call<ResponseBody> collectInformation(@Field("id") @NotNull String id, @Field("token") @NotNull String token, @Field("handle") int handle);

    @FormUrlEncoded
    @POST("information/information/reply")
    @NotNull
    Call<ResponseBody> replyInformation(@Field("id") @NotNull String id, @Field("token") @NotNull String token, @Field("content") @Nullable String content);

    @FormUrlEncoded
    @POST("information/information/delReply")
    @NotNull
    Call<ResponseBody> deleteReply(@Field("token") @Nullable String token, @Field("id") @Nullable String id);

    @FormUrlEncoded
    @POST("information/comment/publish")
    @NotNull
    Call<ResponseBody> publishComment(@Field("id") @NotNull String id, @Field("token") @NotNull String token, @Field("type") int type, @Field("content") @Nullable String content);

    @FormUrlEncoded
    @POST("system/im/getUserSig")
    @NotNull
    Call<Resp<IMSign>> getImSign(@Field("token") @Nullable String token);

    @FormUrlEncoded
    @POST("/health-care/Service/isUse")
    @NotNull
    Call<Resp<ServiceUseResponse>> isServiceUsed(@Field("token") @NotNull String token, @Field("service_id") int service_id);

    @GET("/system/im/getHcList")
    @NotNull
    Call<Resp<HealthManagerResponse>> getHealthManagerList(@Query("token") @NotNull String token, @Query("interventions_id") @Nullable Long interventions_id);

    @GET("/health-care/Service/orgList")
    @NotNull
    Call<Resp<OrgResponse>> getOrgList(@Query("token") @NotNull String token, @Query("service_id") int service_id);

    @GET("health-care/health-plan/templatelist")
    @NotNull
    Call<Resp<TemplateResponse>> getTemplateList(@Query("token") @NotNull String token, @Query("plan_id") int plan_id);

    @FormUrlEncoded
    @POST("health-care/health-plan/joinplan")
    @NotNull
    Call<Resp<HealthManagerResponse>> joinHealthPlanWithEvaluation(@Field("token") @NotNull String token, @Field("template_id") int template_id, @Field("org_id") int org_id, @Field("evaluation_id") int evaluation_id);

    @FormUrlEncoded
    @POST("health-care/health-plan/joinplan")
    @NotNull
    Call<Resp<HealthManagerResponse>> joinHealthPlan(@Field("token") @NotNull String token, @Field("template_id") int template_id, @Field("org_id") int org_id);

    @GET("health-care/health-plan/list")
    @NotNull
    Call<Resp<HealthPlanListResponse>> getHealthPlanList(@Query("token") @NotNull String token);

    @GET("/health-care/health-plan/getUserPlan")
    @NotNull
    Call<Resp<HealthPlanResponse>> getUserPlan(@Query("token") @NotNull String token, @Query("plan_id") int plan_id);

    @FormUrlEncoded
    @POST("/health-care/evaluate/submit")
    @NotNull
    Call<Resp<EvaluateResponse>> submitEvaluation(@Field("token") @NotNull String token, @Field("code") @NotNull String code, @Field("answer") @NotNull String answer);

    @GET("/health-care/intervention/listMain")
    @NotNull
    Call<Resp<MyInterventionResponse>> getMyInterventions(@Query("token") @NotNull String token, @Query("status") @Nullable Integer status, @Query("start") int start);

    @GET("/system/manual/listMore")
    @NotNull
    Call<Resp<UseHelperQAResponse>> getUseHelperQA(@Query("token") @NotNull String token, @Query("type") @Nullable Integer type, @Query("keywords") @Nullable String keywords, @Query("start") int start);

    @GET("/information/information/shareNumUpd")
    @NotNull
    Call<ResponseBody> incrementShareCount(@Query("token") @Nullable String token, @Query("id") @Nullable String id);

    @GET("system/feedback/list")
    @NotNull
    Call<Resp<PageData<FeedBackInfo>>> getFeedbackList(@Query("token") @Nullable String token, @Query("start") int start, @Query("length") int length);

    @GET("system/feedback/detail")
    @NotNull
    Call<Resp<FeedBack>> getFeedbackDetail(@Query("token") @Nullable String token, @Query("id") @Nullable String id);

    @GET("system/feedback/replylist")
    @NotNull
    Call<Resp<PageData<ReplyInfo>>> getFeedbackReplyList(@Query("token") @Nullable String token, @Query("id") @Nullable String id, @Query("start") int start, @Query("length") int length);

    @GET("health-care/intervention/result")
    @NotNull
    Call<Resp<InterventionResultResponse>> getInterventionResult(@Query("token") @NotNull String token, @Query("id") long id);

    @FormUrlEncoded
    @POST("health-care/intervention/putTips")
    @NotNull
    Call<AllCommentResp> putInterventionTips(@Field("token") @Nullable String token, @Field("intervene_id") int intervene_id);

    @GET("health-care/intervention/allInterventions")
    @NotNull
    Call<Resp<InterventionResp.Data>> getAllInterventions(@Query("token") @NotNull String token);

    @GET("/health-care/risk-assessment/getReport")
    @NotNull
    Call<Resp<FPResponse>> getRiskAssessmentReport(@Query("token") @NotNull String token, @Query("report_id") @NotNull String report_id, @Query("source") @NotNull String source);

    @FormUrlEncoded
    @POST("/health-care/intervention/end")
    @NotNull
    Call<Resp<HealthManagerResponse>> endIntervention(@Field("token") @NotNull String token, @Field("intervene_id") @NotNull String intervene_id);

    @FormUrlEncoded
    @POST("/health-care/intervention/del")
    @NotNull
    Call<Resp<HealthManagerResponse>> deleteIntervention(@Field("token") @NotNull String token, @Field("intervene_id") @NotNull String intervene_id);

    @GET("information/information/replylist")
    @NotNull
    Call<Resp<PageData<CommentReply>>> getCommentReplyList(@Query("token") @Nullable String token, @Query("id") @Nullable String id, @Query("start") int start, @Query("length") int length);

    @GET("information/information/commentMore")
    @NotNull
    Call<Resp<CommentInfo>> getCommentMore(@Query("token") @NotNull String token, @Query("id") @NotNull String id, @Query("start") int start, @Query("length") int length);

    @Metadata(
            mv = {1, 4, 0},
            bv = {1, 0, 3},
            k = 3
    )
    public static final class DefaultImpls {
        // Bit 2 of the mask means "status" was left out and defaults to null.
        public static Call getMyInterventions$default(HealthApi api, String token, Integer status, int start, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyInterventions");
            }
            return api.getMyInterventions(token, (mask & 2) != 0 ? null : status, start);
        }

        // Bits 2 and 4 of the mask mean "type" and "keywords" were left out and default to null.
        public static Call getUseHelperQA$default(HealthApi api, String token, Integer type, String keywords, int start, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUseHelperQA");
            }
            return api.getUseHelperQA(token, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : keywords, start);
        }
    }
}
