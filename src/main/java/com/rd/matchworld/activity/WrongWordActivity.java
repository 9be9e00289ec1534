/*
 * Shows the records of the wrong-word table as a list and lets the user act on one by
 * long-pressing it. onCreate loads every record through WrongWordDao into wrongWords, and the
 * inner adapter reads that list for its row count, its items and each row's text. A long press
 * stores the chosen word in mWrongWord and opens a two-item dialog. The first item plays the
 * word's English text through WordPlayer. The second deletes the record, reloads the whole list
 * from the database and tells the adapter to redraw.
 */
package com.rd.matchworld.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.matchworld.R;
import com.rd.matchworld.base.BaseActivity;
import com.rd.matchworld.bean.WrongWord;
import com.rd.matchworld.db.dao.WrongWordDao;
import com.rd.matchworld.wordplayer.WordPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_wrong_word)
public class WrongWordActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {
    @ViewInject(R.id.lv_wrongword)
    private ListView         lv_wrongword;
    /**
     * Rows shown by the list. onCreate and the delete branch replace it with a fresh query result,
     * and the adapter reads it through this field on every call, so it always sees the current
     * list.
     */
    private List<WrongWord>  wrongWords = new ArrayList<WrongWord>();
    private WrongWordDao     dao_wrong_word;
    private WrongWordAdapter mWordAdapter;
    /**
     * Word under the last long press; the dialog's click handler reads it later, after
     * onItemLongClick has returned.
     */
    private WrongWord        mWrongWord;
    /**
     * Built on the first long press and reused; setItems replaces the previous click listener each
     * time.
     */
    private AlertDialog.Builder myDialog;
    private WordPlayer       mWordPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the base class injects the layout and lv_wrongword here, and
        // lv_wrongword is null before this call.
        super.onCreate(savedInstanceState);
        dao_wrong_word = new WrongWordDao(getApplicationContext());
        wrongWords = dao_wrong_word.findAllWrods();
        mWordAdapter = new WrongWordAdapter(this);
        lv_wrongword.setAdapter(mWordAdapter);
        lv_wrongword.setOnItemLongClickListener(this);
        mWordPlayer = new WordPlayer(null, this);

    }

    /**
     * Bound by xUtils to the back arrow: plays the click sound, then the base onBackPressed
     * finishes the activity.
     */
    @Event(R.id.iv_back)
    private void onBackClick(View view) {
        commonSoundPlay();
        onBackPressed();
    }

    /**
     * Caches the two text views of a row so a recycled row skips findViewById.
     */
    class ViewHolder {
        public TextView  tv_wrong_word_en_mean;
        public TextView  tv_wrong_word_cn_mean;
    }

    private class WrongWordAdapter extends BaseAdapter {
        private Context context;
        public WrongWordAdapter(Context context){
            this.context = context;
        }
        @Override
        public int getCount() {
            Log.e("wrongword", "getCount");
            // A null list counts as empty, so the ListView shows no rows.
            return wrongWords == null ? 0 : wrongWords.size();
        }

        @Override
        public Object getItem(int position) {
            Log.e("wrongword", "getItem");
            return wrongWords == null ? null : wrongWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across a reload.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Log.e("wrongword", "getView");
            ViewHolder holder;
            // Inflates and tags a new row only when the ListView has none to recycle; otherwise it
            // reuses the holder stored in the row's tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_wrong_word_list, null);
                holder = new ViewHolder();
                holder.tv_wrong_word_en_mean = (TextView) convertView.findViewById(R.id.tv_wrong_word_en_mean);
                holder.tv_wrong_word_cn_mean = (TextView) convertView.findViewById(R.id.tv_wrong_word_cn_mean);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (wrongWords == null) {
                convertView = null;
            } else {
                // Fills the row from the record at this position: English text first, then the
                // Chinese meaning.
                WrongWord wrongWord = wrongWords.get(position);
                holder.tv_wrong_word_en_mean.setText(wrongWord.getEn_mean());
                holder.tv_wrong_word_cn_mean.setText(wrongWord.getCn_mean());
            }
            return convertView;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes wrongWords directly, which matches the rows because the adapter
        // draws from the same list.
        mWrongWord = wrongWords.get(position);
        if (myDialog == null) {
            myDialog = new AlertDialog.Builder(WrongWordActivity.this);
        }
        myDialog.setItems(new String[] { "发音", "删除" }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                // which is the index in the items array: 0 is the pronounce item, and anything
                // else is the delete item.
                case 0:
                    Log.e("debug", "发音");
                    mWordPlayer.playWordFromNet(mWrongWord.getEn_mean());
                    break;

                default:
                    Log.e("debug", "删除");
                    // The record is matched by both its English and Chinese text. The list is
                    // reloaded only when the delete reports success, so a failed delete leaves the
                    // screen unchanged.
                    if(mWrongWordDao.delete(mWrongWord.getEn_mean(), mWrongWord.getCn_mean())){
                        showToastShort(mWrongWord.getEn_mean()+"已从记错本移除");
                        wrongWords.clear();
                        wrongWords = dao_wrong_word.findAllWrods();
                        Log.e("wrongword", "longclick:"+wrongWords.toString());
                        // Redraws once the field points at the new list; getCount and getView read
                        // it on the next layout.
                        mWordAdapter.notifyDataSetChanged();
                    }
                    break;
                }

            }
        }).create().show();

        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

}
