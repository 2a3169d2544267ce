/*
 * Drives the food screens from the English menu: the main dish list with its search box, and the
 * detail screen reached by clicking a row. The helpers chain clicks through the menu, render a
 * list row straight from the adapter, and open the detail screen from the intent that a row click
 * starts. The tests check row contents, filtering that ignores case, search text kept across
 * recreation, the image pager with its dots, speech of the description, the fallback for a missing
 * image, and the popup shown for a tapped link.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The food list with its search, and the detail screen. */
public class FoodTest extends ScreenTest {

    /**
     * Goes from the language choice to Start and then to main dishes; each click builds the screen
     * that the previous one started.
     */
    private static ListviewActivity mainDishes() {
        return click(click(home(R.id.engLanguag), R.id.Start), R.id.button_md);
    }

    /**
     * Asks the adapter for a fresh row view instead of reading a laid-out child, so it works for
     * rows that are not on screen; id picks the TextView inside that row.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * The position counts within the rows currently shown, so after filtering it is an index into
     * the filtered list.
     */
    private static DetailActivity detailOf(ListviewActivity list, int position) {
        ListView rows = (ListView) list.findViewById(R.id.listview);
        shadowOf(rows).performItemClick(position);
        return open(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void listShowsTheCategoryAndSearchOpensTheFilteredItem() {
        ListviewActivity list = mainDishes();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // The main dish category holds four items, and the row checks below depend on their order.
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("Tom yum goong", row(rows, 0, R.id.title));
        assertEquals("Hot and sour shrimp soup with lemongrass and lime.", row(rows, 0, R.id.detail));
        View first = rows.getAdapter().getView(0, null, rows);
        assertNotNull(((ImageView) first.findViewById(R.id.img)).getDrawable());

        ((EditText) list.findViewById(R.id.etSearch)).setText("CUR");
        // "CUR" leaves two rows, the second being Red curry, so matching ignores case and need not
        // start at the front of the name.
        assertEquals(2, rows.getAdapter().getCount());
        DetailActivity detail = detailOf(list, 1);
        assertEquals("Red curry", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        // The Id extra is the item's id from the data, not its row position: row 1 of the filtered
        // list carries 4.
        assertEquals(4, detail.getIntent().getIntExtra("Id", 0));

        // Back on the list finishes the screen instead of starting another one.
        list.findViewById(R.id.bback1).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchIgnoresCaseAndClearingShowsAllAgain() {
        ListviewActivity list = mainDishes();
        ListView rows = (ListView) list.findViewById(R.id.listview);
        EditText search = (EditText) list.findViewById(R.id.etSearch);
        search.setText("pad THAI");
        // Mixed case "pad THAI" still finds exactly one row.
        assertEquals(1, rows.getAdapter().getCount());
        search.setText("sushi");
        // Text with no match leaves an empty adapter rather than failing.
        assertEquals(0, rows.getAdapter().getCount());
        search.setText("");
        // Clearing the text brings all four rows back.
        assertEquals(4, rows.getAdapter().getCount());
    }

    @Test
    public void searchTextKeptOnRotationLeavesTheListWhole() {
        ActivityController<ListviewActivity> list = buildFrom(click(home(R.id.engLanguag), R.id.Start), R.id.button_md);
        ((EditText) list.get().findViewById(R.id.etSearch)).setText("pad");
        // recreate destroys and rebuilds the screen; the EditText gets its text back, but the
        // rebuilt list still shows all four rows, so restoring the text does not filter again.
        list.recreate();
        assertEquals("pad", ((EditText) list.get().findViewById(R.id.etSearch)).getText().toString());
        assertEquals(4, ((ListView) list.get().findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void detailShowsImagesWithDotsAndSpeaksThePlainText() {
        // Opens the first drink, reached through button_dr.
        DetailActivity detail = detailOf(click(click(home(R.id.engLanguag), R.id.Start), R.id.button_dr), 0);
        assertEquals("Thai iced tea", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        // The header's background colour is read back from its ColorDrawable and compared with the
        // colour resource.
        assertEquals(app().getResources().getColor(R.color.d2),
                ((ColorDrawable) detail.findViewById(R.id.head).getBackground()).getColor());
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        // One page for each of the three images.
        assertEquals(3, pager.getAdapter().getCount());
        LinearLayout dots = (LinearLayout) detail.findViewById(R.id.dotsLayout);
        // After moving to page 2, dot 2 shows as selected and dot 0 as not selected, so each dot's
        // index follows its page index.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.ic_pager_dot_selected, res(((ImageView) dots.getChildAt(2)).getDrawable()));
        assertEquals(R.drawable.ic_pager_dot_not_selected, res(((ImageView) dots.getChildAt(0)).getDrawable()));

        detail.findViewById(R.id.sound).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The expected text has no markup, so the description is spoken as plain text.
        assertEquals("Strong black tea with sweetened condensed milk.", shadowOf(tts).getLastSpokenText());

        detail.findViewById(R.id.bback1).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void closingDetailShutsDownSpeech() {
        // An intent with only an empty detail extra is enough to bring the detail screen up.
        ActivityController<DetailActivity> detail = build(new Intent(app(), DetailActivity.class).putExtra("detail", ""));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Going through pause, stop and destroy must shut down the TextToSpeech engine that the
        // screen created.
        detail.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void missingImageShowsNoimg() {
        // img2 names an image that is taken to be missing, while img1 and img3 name real ones.
        Intent intent = new Intent(app(), DetailActivity.class).putExtra("cate", 3)
                .putExtra("name", "Bua loi").putExtra("detail", "Sweet")
                .putExtra("img1", "bualoi1.png").putExtra("img2", "gone.png").putExtra("img3", "bualoi3.png");
        DetailActivity detail = open(intent);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        // The pager's children are the pages in position order; child 1 falls back to the noimg
        // drawable, while child 0 loads its own image.
        assertEquals(R.drawable.noimg, res(((ImageView) pager.getChildAt(1)).getDrawable()));
        assertFalse(R.drawable.noimg == res(((ImageView) pager.getChildAt(0)).getDrawable()));
    }

    /**
     * Native graphics mode is needed because the tap position is worked out from the real text
     * layout.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Robolectric's legacy text layout puts offsets off
    public void tapOnLinkShowsItsTargetInPopupAndTouchClosesIt() {
        DetailActivity detail = detailOf(mainDishes(), 0);
        TextView text = (TextView) detail.findViewById(R.id.detail);
        Spanned spanned = (Spanned) text.getText();
        URLSpan link = spanned.getSpans(0, spanned.length(), URLSpan.class)[0];
        // One character past the span start lands inside the link text, away from its edge.
        int offset = spanned.getSpanStart(link) + 1;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        // Layout coordinates are relative to the text, so the view's padding is added; y is the
        // vertical middle of the link's line.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make the tap that the TextView's link handling reacts
        // to.
        text.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        // The application's shadow records the most recent PopupWindow, which is how the popup is
        // found.
        PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's word view shows the link's target text.
        assertEquals("ตะไคร้", ((TextView) popup.getContentView().findViewById(R.id.word)).getText().toString());
        // A touch anywhere on the popup's content closes it.
        popup.getContentView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(popup.isShowing());
    }
}
