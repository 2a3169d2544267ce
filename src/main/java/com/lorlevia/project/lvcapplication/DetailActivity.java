/*
 * Displays one item passed in through Intent extras: a name, an HTML description, three asset
 * image file names and a category code that picks the background and header color. Links in the
 * description do not navigate; CustomLinkMovementMethod catches a tap on one and shows the link
 * target in a centered popup that closes on touch. A ViewPager backed by SliderAdapter pages
 * through the three images, and a row of three dots built by addDots and refreshed by selectDot
 * marks the current page. A speaker icon reads the description aloud through a TextToSpeech engine
 * that onDestroy shuts down.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlevia.project.lvcapplication.model.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class DetailActivity extends AppCompatActivity {

    int cate,Id;
    String name, detail,img1,img2,img3;
    private Toolbar head;
    private LinearLayout main, dotsLayout;
    private TextView tvName, tvDetail, tvWord,title;
    private ImageView sound;
    private PopupWindow popupWindow;
    private TextToSpeech textToSpeech;
    private View popupView;
    private ViewPager pager;
    private SliderAdapter sliderAdapter;
    /**
     * Page indicator images in page order. selectDot indexes into this list, so addDots must fill
     * it first.
     */
    private ArrayList<ImageView> dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        head = findViewById(R.id.head);
        title = findViewById(R.id.title);
        tvName = findViewById(R.id.name);
        tvDetail = findViewById(R.id.detail);
        pager = findViewById(R.id.pager);
        sound = findViewById(R.id.sound);
        main = findViewById(R.id.main);
        dotsLayout = findViewById(R.id.dotsLayout);

        btn_fix();
        check_language();

        Intent intent = getIntent();
        //get data
        cate = intent.getIntExtra("cate",0);
        Id = intent.getIntExtra("Id", 0);
        name = intent.getStringExtra("name");
        detail = intent.getStringExtra("detail");
        img1 = intent.getStringExtra("img1");
        img2 = intent.getStringExtra("img2");
        img3 = intent.getStringExtra("img3");

        tvName.setText(name);
        // The description is stored as HTML, so its markup and anchor tags become styled text and
        // URLSpans here.
        tvDetail.setText(Html.fromHtml(detail));
        // Replaces the default link handling so a tapped link opens the word popup instead of an
        // external viewer.
        tvDetail.setMovementMethod(new CustomLinkMovementMethod());

        // The engine initializes asynchronously, and the language is set to US English only if
        // initialization did not report ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status!= TextToSpeech.ERROR){
                    textToSpeech.setLanguage(Locale.US);
                }

            }
        });
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the plain text of the HTML rather than the markup. QUEUE_FLUSH drops
                // anything still being spoken, so a repeated tap restarts from the beginning.
                String text = Html.fromHtml(detail).toString();
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH,null);
            }
        });


        // Codes 1, 2 and 3 each get their own background and header color; any other code leaves
        // the layout's defaults in place.
        if (cate == 1){
            main.setBackgroundResource(R.drawable.bg_maindish);
            head.setBackgroundResource(R.color.d1);
        }

        else if (cate == 2){
            main.setBackgroundResource(R.drawable.bg_dring);
            head.setBackgroundResource(R.color.d2);
        }
        else if (cate == 3){
            main.setBackgroundResource(R.drawable.bg_dessert);
            head.setBackgroundResource(R.color.d3);
        }
        //popup window
        popupView = getLayoutInflater().inflate(R.layout.popup_window, null);
        tvWord = popupView.findViewById(R.id.word);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Any touch on the popup's content closes it, and the touch is consumed so it goes no
        // further.
        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        sliderAdapter = new SliderAdapter();
        //ใส่รูปในview ไว้สำหรับปัดซ้ายขวา
        ImageView img = new ImageView(getApplicationContext());
        try{
            InputStream inputStream = getAssets().open("start/"+img1);
            Drawable d  = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            img.setImageDrawable(d);
        }catch (IOException e){
            img.setImageResource(R.drawable.noimg);
        }
        sliderAdapter.addView(img);

        ImageView imageView2 = new ImageView(getApplicationContext());
        try{
            InputStream inputStream = getAssets().open("start/"+img2);
            Drawable d  = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            imageView2.setImageDrawable(d);
        }catch (IOException e){
            imageView2.setImageResource(R.drawable.noimg);
        }
        sliderAdapter.addView(imageView2);

        ImageView imageView3 = new ImageView(getApplicationContext());
        try{
            InputStream inputStream = getAssets().open("start/"+img3);
            Drawable d  = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            imageView3.setImageDrawable(d);
        }catch (IOException e){
            imageView3.setImageResource(R.drawable.noimg);
        }
        sliderAdapter.addView(imageView3);

        pager.setAdapter(sliderAdapter);

        // The dots must exist before selectDot(0) highlights the first one, which matches the
        // pager's starting page.
        addDots();
        selectDot(0);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }




    /**
     * Turns a finger lift over a link into a popup showing that link's target rendered as HTML.
     * Every other touch falls through to normal LinkMovementMethod behaviour.
     */
    public class CustomLinkMovementMethod extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point from view coordinates to text-layout coordinates by
                // removing padding and then adding the scroll offset. For example, a tap at x=120
                // with 16 px of left padding and no scroll lands at layout x=104.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                // Finds the line under the point, then the character offset nearest x on that
                // line, then any URLSpan covering that offset.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
                if (link.length != 0) {
                    App.playSoundButton();
                    // When several spans match, only the first returned is used, and its href
                    // rather than its visible text fills the popup.
                    String url = link[0].getURL();
                    //show popup
                    tvWord.setText(Html.fromHtml(url));
                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                    // Returning true consumes the lift, so the base class does not also act on the
                    // link.
                    return true;

                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }
    }

    private void btn_fix(){
        Button bback1 = findViewById(R.id.bback1);
        bback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.playSoundButtonBack();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        textToSpeech.shutdown();
    }

    private void check_language(){
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        // A stored language value of 1 replaces the toolbar title with a fixed alternate-language
        // string; other values keep the layout's text.
        if (pm.getLanguage() == 1){
            title.setText("รายละเอียด");

        }
    }

    /**
     * Rebuilds the indicator row from scratch. It clears any existing dots, then adds three
     * unselected dots, one per pager page, each with 5 px side margins.
     */
    protected void addDots() {
        dots = new ArrayList<ImageView>();
        if(dotsLayout != null && dotsLayout.getChildCount() > 0) dotsLayout.removeAllViews();
        for (int i = 0; i < 3; i++) {
            ImageView s = new ImageView(getApplicationContext());
            s.setImageDrawable(getResources().getDrawable(R.drawable.ic_pager_dot_not_selected));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            dotsLayout.addView(s, params);
            dots.add(s);
        }
    }

    /**
     * Highlights the dot at idx and resets the other two; an idx outside 0 to 2 leaves all three
     * unselected.
     */
    public void selectDot(int idx) {
        Resources res = getResources();
        for(int i = 0; i < 3; i++) {
            int drawableId = (i==idx)?(R.drawable.ic_pager_dot_selected):(R.drawable.ic_pager_dot_not_selected);
            Drawable drawable = res.getDrawable(drawableId);
            dots.get(i).setImageDrawable(drawable);
        }
    }
}
