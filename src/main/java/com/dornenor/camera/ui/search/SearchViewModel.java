/*
 * Searches ID sizes by keyword. getIDSizeSearch fetches the whole size list from the repository,
 * filters it in memory on the subscriber's success callback, and publishes the matches through
 * idSizeLiveData. init separately passes a context to the login-and-pay repository singleton.
 */
package com.dornenor.camera.ui.search;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.dornenor.camera.base.rx.H_Subscriber;
import com.dornenor.camera.base.rx.ThreadScheduler;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.model.http.LoginAndPayRepository;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.SIZERepository;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchViewModel extends BaseViewModel<Object> {

    /**
     * Holds the latest search result: a non-empty list of matches, or null when the fetch came
     * back empty or nothing matched, never an empty list.
     */
    MutableLiveData<List<IDSize>> idSizeLiveData = new MutableLiveData<List<IDSize>>();

    private SIZERepository sizeRepository = new SIZERepository();

    /**
     * 证件尺寸查询搜索
     * @param context
     * @param keyword
     */
    void getIDSizeSearch(Context context, String keyword) {

        sizeRepository.getSizeSearch()
                .compose(new ThreadScheduler<>())
                .subscribe(new H_Subscriber<List<IDSize>>(context) {
                    @Override
                    protected void onSuccess(List<IDSize> sizes) {
                        if(sizes != null && !sizes.isEmpty()) {
                            // -1 is the marker for "not a number", so a keyword that itself parses
                            // to -1, such as "-1", also falls through to the title search.
                            int isNUM = -1;
                            try {
                                isNUM = Integer.parseInt(keyword);
                            } catch (Exception e) {
                            }
                            // \Q...\E makes characters like '.' or '(' in the keyword match
                            // literally, and the test is a case-insensitive substring check, e.g.
                            // "ab" matches a title containing "AB".
                            Pattern pattern = Pattern.compile(".*\\Q" + keyword + "\\E.*", Pattern.CASE_INSENSITIVE);
                            List<IDSize> resIDSizes = new ArrayList<IDSize>();

                            if (isNUM != -1) { //尺寸搜索
                                for (int i = 0; i < sizes.size(); i++) {
                                    // Pixel and size are joined with no separator, so keyword "35"
                                    // matches any entry whose combined text contains "35",
                                    // including digits that span the join.
                                    if (pattern.matcher(sizes.get(i).getPixel() + sizes.get(i).getSize()).find()) {
                                        resIDSizes.add(sizes.get(i));
                                    }
                                }
                            } else { //证件名称搜索
                                for (int i = 0; i < sizes.size(); i++) {
                                    if (pattern.matcher(sizes.get(i).getTitle()).find()) {
                                        resIDSizes.add(sizes.get(i));
                                    }
                                }
                            }

                            if (resIDSizes.size() != 0) {
                                idSizeLiveData.setValue(resIDSizes);
                                return;
                            }
                        }

                        // Reached both when the fetched list is null or empty and when no entry
                        // matched.
                        idSizeLiveData.setValue(null);
                    }
                });
    }

    void init(Context applicationContext) {
        LoginAndPayRepository.getInstance().init(applicationContext);
    }

}
