/*
 * Shows one help question and its answer. initView reads a UseHelperQA from the "qa" intent extra,
 * puts its title in tv_question, wraps its content in the html_head template and hands the
 * resulting HTML to a new WebFragment placed in fragment_content. Views found by id are kept in a
 * HashMap so repeat lookups skip findViewById.
 */
package com.syretix.zkjk.business.useHelperQA;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.business.web.WebFragment;
import com.syretix.zkjk.data.model.UseHelperQA;
import com.norteno.base.BaseActivity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.Nullable;

public final class UseHelperQADetailActivity extends BaseActivity {
    private HashMap viewCache;

    public UseHelperQADetailActivity() {
        super(R.layout.activity_use_helper_qa_detail);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // Missing extras, a missing "qa" entry or a value of another type all leave qa null, and
        // the screen keeps only its bare layout.
        Serializable serializable = extras != null ? extras.getSerializable("qa") : null;
        UseHelperQA qa = serializable instanceof UseHelperQA ? (UseHelperQA) serializable : null;
        if (qa != null) {
                TextView tv_question = (TextView)this.findCachedViewById(R.id.tv_question);
                Intrinsics.checkNotNullExpressionValue(tv_question, "tv_question");
                tv_question.setText( qa.getTitle());
                String webContent;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // The html_head string resource is a String.format template, and the question's
                // content is its only argument.
                String fromatTemplate = this.getResources().getString(R.string.html_head);
                Intrinsics.checkNotNullExpressionValue(fromatTemplate, "resources.getString(R.string.html_head)");
                Object[] params = new Object[]{qa.getContent()};
                webContent = String.format(fromatTemplate, Arrays.copyOf(params, params.length));
                Intrinsics.checkNotNullExpressionValue(webContent, "java.lang.String.format(format, *args)");

                Fragment fragment = (Fragment)(new WebFragment());
                Bundle bundle = new Bundle();

                // The formatted HTML reaches the fragment as a string argument under this key.
                String Web_Html = "web_Html";

                bundle.putString(Web_Html, webContent);
                Unit unit = Unit.INSTANCE;
                fragment.setArguments(bundle);
                // replace swaps out any fragment already in fragment_content, so calling initView
                // again leaves one WebFragment, not a stack.
                FragmentUtils.replace(getSupportFragmentManager(), fragment,R.id.fragment_content);
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
        @Nullable
    public View findCachedViewById(int id) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null result from findViewById is stored too, but since get then returns null again, a
        // missing view is searched for on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
