/*
 * Shows one food category as a searchable list: the category code from the intent picks the
 * background, title image and JSON asset, onResume parses that asset with Gson into Start records,
 * and a BaseAdapter renders the filtered copy. dataList holds every record while dataListFilter
 * holds those matching the search box. The adapter and the item click handler both index
 * dataListFilter, so positions refer to what is on screen. Tapping a row passes that record's
 * fields to DetailActivity.
 */
package com.lorlevia.project.lvcapplication;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlevia.project.lvcapplication.model.PreferenceManager;
import com.lorlevia.project.lvcapplication.model.Start;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ListviewActivity extends AppCompatActivity {
    private ListView listView;
    private EditText etSearch;
    private TextView txtNotfound;
    private Toolbar title;
/**
 * Asset file name chosen from cate; stays null if cate is not 1, 2 or 3.
 */
String file;
    String name;
    /**
     * Full record list for the category, refilled on every onResume.
     */
    private ArrayList<Start> dataList;
    /**
     * Subset shown by the list; search rewrites it in place so the adapter keeps reading the same
     * list object.
     */
    private ArrayList<Start> dataListFilter;
    private ArrayList<Start> result;

    private dataAdapter adapter;
    int cate;

    /**
     * Holds a row's child views in the row's tag so recycled rows skip findViewById.
     */
    public static class ViewHolder { TextView title; TextView detail;  ImageView img;
    }
    private LinearLayout main;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);

        dataList = new ArrayList<Start>();
        dataListFilter = new ArrayList<>();
        title = findViewById(R.id.title);
        main= findViewById(R.id.main) ;
        btn_fix();
        // 1, 2 and 3 select main dish, drink and dessert; the default 0 leaves the layout's own
        // background and title.
        cate = getIntent().getIntExtra("cate", 0);
        if (cate == 1) {
            main.setBackgroundResource(R.drawable.bg_maindish);
            title.setBackgroundResource(R.drawable.title_maindish);
            file = "maindish.json";
            name = "Maindish";
        } else if (cate == 2) {
            main.setBackgroundResource(R.drawable.bg_dring);
            title.setBackgroundResource(R.drawable.title_drinks);
            file = "drink.json";
            name = "Drink";
        } else if (cate == 3) {
            main.setBackgroundResource(R.drawable.bg_dessert);
            title.setBackgroundResource(R.drawable.title_dessert);
            file = "dessert.json";
            name = "Dessert";
        }
        // Called after the cate branch because it picks the alternate title from cate.
        check_language();



        listView = findViewById(R.id.listview);
        txtNotfound = findViewById(R.id.txt_not_found);
        etSearch = findViewById(R.id.etSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; an empty string matches every record since
                // contains("") is true.
                checkFilterList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Rebuilds dataListFilter from dataList with a case-insensitive substring match on the name,
     * e.g. "cake" keeps an item named "Chocolate Cake".
     */
    private void checkFilterList(String string) {
        dataListFilter.clear();
        for (Start data: dataList){
            if (data.getName().toLowerCase().contains(string.toLowerCase())){
                dataListFilter.add(data);
            }
        }
        // No adapter exists yet before onResume, or at all for an empty category.
        if (adapter != null) adapter.notifyDataSetChanged();


    }

    @Override
    protected void onResume() {
        super.onResume();
        Gson gson = new Gson();

        // The TypeToken carries the generic list type, which Gson cannot get from ArrayList.class
        // alone.
        result = gson.fromJson(loadJSON(file), new TypeToken<ArrayList<Start>>() {
        }.getType());
        // reload from scratch so returning to this screen does not duplicate items
        dataList.clear();
        for (Start list : result) {
            dataList.add(list);
        }

        // Resets the visible list to every record, whatever the search box currently holds.
        dataListFilter.clear();
        dataListFilter.addAll(dataList);

        // An empty asset list shows the not-found text and creates no adapter.
        if (result.size() == 0) {
            txtNotfound.setVisibility(View.VISIBLE);
        } else {
            txtNotfound.setVisibility(View.GONE);
            adapter=new dataAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    App.playSoundButton();
                    Intent i = new Intent(ListviewActivity.this, DetailActivity.class);
                    i.putExtra("cate", cate);
                    // position is an index into the filtered list, matching what the adapter
                    // displayed.
                    i.putExtra("Id", dataListFilter.get(position).getId());
                    i.putExtra("name", dataListFilter.get(position).getName());
                    i.putExtra("detail", dataListFilter.get(position).getDetail());
                    i.putExtra("img1", dataListFilter.get(position).getImg1());
                    i.putExtra("img2", dataListFilter.get(position).getImg2());
                    i.putExtra("img3", dataListFilter.get(position).getImg3());
                    startActivity(i);
                }
            });
        }

    }
    private class dataAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataListFilter.size();
        }

        @Override
        public Object getItem(int position) {
            return dataListFilter.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row id is just the position in the filtered list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.list_item_data, parent, false);


                mHolder.title = convertView.findViewById(R.id.title);
                mHolder.detail = convertView.findViewById(R.id.detail);
                mHolder.img = convertView.findViewById(R.id.img);


                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            mHolder.title.setText(dataListFilter.get(position).getName());
            // Html.fromHtml strips markup so the preview shows plain text.
            mHolder.detail.setText(Html.fromHtml(dataListFilter.get(position).getDetail()).toString());


            // The row image is read from the assets start folder by the record's first image name;
            // an unreadable file leaves the row's image view as it was.
            try {
                InputStream is = getAssets().open("start/" + dataListFilter.get(position).getImg1());  //from assets.
                Drawable d = Drawable.createFromStream(is, null);
                is.close();
                mHolder.img.setImageDrawable(d);
            } catch (IOException e) {

            }
            return convertView;
        }


    }


    /**
     * Reads a whole asset into a UTF-8 string; returns null when the asset cannot be opened or
     * read.
     */
    public String loadJSON(String path) {

        String json = null;
        try {
            InputStream is = getAssets().open(path);
            // Buffer size comes from available(), and a single read call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    private void btn_fix() {
        Button bback1 = findViewById(R.id.bback1);
        bback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.playSoundButtonBack();
                // finish() returns to the existing StartActivity instead of starting a new one.
                finish();
            }
        });
    }
    private void check_language(){
        PreferenceManager pm = new PreferenceManager(getApplicationContext());
        // Language 1 replaces the title with the alternate drawable for the same category.
        if (pm.getLanguage()==1){
            if (cate == 1) {
                title.setBackgroundResource(R.drawable.title_maindishth);
            } else if (cate == 2) {
                title.setBackgroundResource(R.drawable.title_drinksth);
            } else if (cate == 3) {
                title.setBackgroundResource(R.drawable.title_dessertth);  }
        }
    }
}
