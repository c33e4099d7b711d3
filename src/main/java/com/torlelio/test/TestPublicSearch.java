/*
 * Opens a public search popup seeded with the current SearchResult and turns a SearchResult into
 * request parameters. showDialogPublicSearch hands mSearchResult to the popup and replaces it with
 * the result the popup reports on OK; doSearch reads the keyword and the date range into a map.
 */
package com.torlelio.test;

import android.app.Activity;

import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;

import java.util.HashMap;
import java.util.Map;

public class TestPublicSearch {

    public Activity context;
    /**
     * Seeded by SearchResultUtil.initByWareManager before any popup is shown, then replaced on
     * each OK from the popup.
     */
    public SearchResult mSearchResult = SearchResultUtil.initByWareManager();

    public void showDialogPublicSearch() {
        new MyPublicSearchPopup(context)
                .init(mSearchResult)
                .setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
                    @Override
                    public void onOkListener(SearchResult searchResult) {
                        mSearchResult = searchResult;
                    }
                });
    }


    /**
     * Each key goes in only when its value is non-empty, so a blank keyword or date just leaves
     * that key out; a null searchResult, or one with no search and no dates, yields an empty map.
     */
    public void doSearch(SearchResult searchResult) {
        Map map = new HashMap<>();
        if (MyNullUtil.isNotNull(searchResult)) {
            // getSearch is null-checked first so a result without a search part skips the keyword
            // instead of throwing.
            if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
                map.put("kmNm", searchResult.getSearch().getSearch());
            }

            if (MyNullUtil.isNotNull(searchResult.getDoubleDate()) && MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getStartDate())) {
                map.put("sdate", searchResult.getDoubleDate().getStartDate());
            }

            if (MyNullUtil.isNotNull(searchResult.getDoubleDate()) && MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getEndDate())) {
                map.put("edate", searchResult.getDoubleDate().getEndDate());
            }
        }
    }

}
