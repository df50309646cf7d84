/*
 * A reusable title bar. Each constructor inflates a fixed layout into this RelativeLayout and
 * keeps references to the back button, the right-hand text and the title text. The setters and
 * getters then let a screen change those views without searching the layout again. In the layout
 * editor a single placeholder label is added instead of the real layout.
 */
package com.galrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrirex.tiantiancaiqiu.R;

public class CommonTopView extends RelativeLayout {
    private LayoutInflater inflater;
    private View layout;
    private Button backBtn;
    private TextView rightText;
    private TextView appTitle;
    public CommonTopView(Context context) {
        super(context);
        initView(context);
    }
    public CommonTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public CommonTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * In edit mode, backBtn, rightText and appTitle stay null, so the setters and getters depend
     * on the other branch having run.
     */
    private void initView(Context context) {
        if(isInEditMode()) {
            TextView text = new TextView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            text.setLayoutParams(lp);
            text.setText("Common Top View");
            text.setTextColor(getResources().getColor(R.color.Blue));
            this.addView(text);
        }else {
            inflater = LayoutInflater.from(context);
            // Because attachToRoot is true, the inflated children are added to this view and the
            // call returns this view, so findViewById searches this bar's own subtree.
            layout = inflater.inflate(R.layout.common_top_view, this, true);
            backBtn = (Button)layout.findViewById(R.id.go_back);
            rightText = (TextView)layout.findViewById(R.id.top_right_Text);
            appTitle = (TextView) layout.findViewById(R.id.top_title_text);
        }
    }

    public void setAppTitle(String param) {
        appTitle.setText(param);
    }

    /**
     * Looks up the string for the resource id, then hands it to the String overload.
     */
    public void setAppTitle(int res) {
        setAppTitle(getResources().getString(res));
    }

    public TextView getRightText(){
        return rightText;
    }

    public void setRightTextContent(String param){
        rightText.setText(param);
    }

    /**
     * Changes only the enabled state; the text stays visible whether it is true or false.
     */
    public void setRightTextState(boolean param){
        rightText.setEnabled(param);
    }

    public void setRightTextVisibility(boolean param) {
        if(param){
            rightText.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden text also gives up its space in the
            // layout.
            rightText.setVisibility(View.GONE);
        }
    }

    public Button getLeftText(){
        return backBtn;
    }
}
