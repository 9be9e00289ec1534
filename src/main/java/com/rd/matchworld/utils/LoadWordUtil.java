/*
 * Fetches a word list with an HTTP GET for a category id and difficulty. It parses the JSON reply
 * and returns WordBean objects holding each entry's Chinese and English meanings. It blocks on
 * network input, so Android requires callers to run it off the main thread.
 */
package com.rd.matchworld.utils;

import com.rd.matchworld.bean.WordBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadWordUtil {
	

	public static ArrayList<WordBean> loadWordsList(int cat_id,int wordDiff) {
       ArrayList<WordBean> wordList = null;
       HttpURLConnection conn = null;
       try {
       //===================请求服务器获取数据===================
		
		//1 定义请求地址
        URL url = new URL("http://203.0.113.10/lexicon/index.php/admin/word/getwordlist?cat_id="+cat_id+"&word_diff="+wordDiff);
       //2 创建存放单词的list对象
        wordList = new ArrayList<WordBean>();
        conn = (HttpURLConnection) url.openConnection();
        //3 设置请求的方式
        conn.setRequestMethod("GET");
        //4 设置连接超时时间
        conn.setConnectTimeout(5000);
        // Any status other than 200 skips parsing and falls through to return the empty list
        // created above.
        if (conn.getResponseCode() == 200)
        {
             InputStream is = conn.getInputStream();
             //获取iputstream对象中的数据（json类型的数据）
             String result = StreamTools.readFromStream(is);
             System.out.println(result);

            //解析json格式的数据
			JSONObject jsonObject = new JSONObject(result);
			// The reply must be an object whose data array holds entries with word_chname and
			// word_enname; a missing key throws and is caught below.
			JSONArray jsonArray=jsonObject.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				WordBean word = new WordBean();
				JSONObject jsonObjectwordall = jsonArray.getJSONObject(i);

				word.setCh_mean(jsonObjectwordall.getString("word_chname"));
				word.setEn_mean(jsonObjectwordall.getString("word_enname"));

				wordList.add(word);
			}
            	return wordList;
        //===================请求服务器获取数据===================
        }

       	} catch (Exception e) {
        	 e.printStackTrace();
        	 // Any failure, from connecting through JSON parsing, yields null rather than a
        	 // partial list.
        	 wordList = null;
       	} finally {
        	 if (conn != null) {
        		 conn.disconnect();
        	 }
       	}
	 return wordList;
         }
}
