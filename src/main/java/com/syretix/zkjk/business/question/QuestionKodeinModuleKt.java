package com.syretix.zkjk.business.question;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.kodein.di.Kodein;

/**
 * Description: FpQuestionKodeinModule对应的key路径
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\"\u0016\u0010\u0003\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0019\u0010\b\u001a\u00020\u00048\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0005\u0010\u0006\u001a\u0004\b\u0001\u0010\u0007\u00a8\u0006\t", d2 = {"",
        "a", "Ljava/lang/String;", "FP_QUESTION_KODEIN_MODULE", "Lq/h/a/u$i;", "b", "Lq/h/a/u$i;", "()Lq/h/a/u$i;",
        "fpQuestionKodeinModule", "app_productRelease"}, k = 2, mv = {1, 4, 0})
public final class QuestionKodeinModuleKt {

    @NotNull
    public static final String FP_QUESTION_KODEIN_MODULE = "FP_QUESTION_KODEIN_MODULE";
    @NotNull
    private static final Kodein.Module fpQuestionKodeinModule = new Kodein.Module(FP_QUESTION_KODEIN_MODULE, false, "", QuestionModuleConfigurer.INSTANCE);

    @NotNull
    public static final Kodein.Module getFpQuestionKodeinModule() {
        return fpQuestionKodeinModule;
    }
}
