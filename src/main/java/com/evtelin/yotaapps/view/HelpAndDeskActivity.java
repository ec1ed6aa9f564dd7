/*
 * Shows a bundled HTML page, chosen with its title by the int extra "code", as styled text.
 * initView maps the code to a title and an asset name in one switch, sets the title, then reads
 * the asset, so a read that fails still leaves the title shown. A missing extra reads as 0 and,
 * like any value outside 1 to 6, closes the screen.
 */
package com.evtelin.yotaapps.view;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.evtelin.yotaapps.R;
import com.evtelin.yotaapps.base.BaseActivity;
import com.evtelin.yotaapps.utils.component.CustomTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Shows one help page, chosen by the int extra "code": 1 about, 2 about the service, 3 terms,
 * 4 request, 5 redeem a code, 6 validator.
 */
public class HelpAndDeskActivity extends BaseActivity {

    @BindView(R.id.title)
    CustomTextView title;
    @BindView(R.id.contentTV)
    TextView contentTV;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_help_desk);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int titleText;
        String page;
        switch (getIntent().getIntExtra("code", 0)) {
            case 1:
                titleText = R.string.help_about;
                page = "about.html";
                break;
            case 2:
                titleText = R.string.help_about_service;
                page = "about_service.html";
                break;
            case 3:
                titleText = R.string.help_terms;
                page = "general.html";
                break;
            case 4:
                titleText = R.string.help_request;
                page = "request.html";
                break;
            case 5:
                titleText = R.string.help_redeem;
                page = "redeem.html";
                break;
            case 6:
                titleText = R.string.help_validator;
                page = "validator.html";
                break;
            default:
                // Returning after finish means nothing below runs, and both locals are always
                // assigned past the switch.
                finish();
                return;
        }
        title.setText(titleText);
        try (InputStream in = getAssets().open(page); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole file as one token; the asset must hold at least one character for next() to
            // find it.
            contentTV.setText(Html.fromHtml(scanner.useDelimiter("\\A").next()));
        } catch (IOException e) {
            // A missing asset ends here with a stack trace, and contentTV is left untouched.
            e.printStackTrace();
        }
    }
}
