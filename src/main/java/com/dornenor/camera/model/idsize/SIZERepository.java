package com.dornenor.camera.model.idsize;

import android.annotation.SuppressLint;
import android.util.Log;

import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.model.http.BaseRepository;
import com.dornenor.camera.model.http.CommonTransformer;
import com.dornenor.camera.model.http.SizeApi;
import com.dornenor.camera.model.http.bean.HotSize;
import com.dornenor.camera.model.http.bean.HotSizeRequestBean;
import com.dornenor.camera.model.http.bean.HotSizeResp;
import com.dornenor.camera.model.http.bean.Size;
import com.dornenor.camera.model.http.bean.SizeRequestBean;
import com.dornenor.camera.model.http.bean.SizeResp;
import com.dornenor.repository.database.PhotoDatabaseHolder;

import S0ff.rHCauLVk.AnFDQSk;

import fOtSK.ewBy6n.AU4oq;
import fOtSK.ewBy6n.KyvP_2;
import fOtSK.ewBy6n.fOtSK_2;
import fOtSK.ewBy6n.SmZig6.ewBy6n;

import java.util.ArrayList;
import java.util.List;

public class SIZERepository extends BaseRepository {

    private static SIZERepository instance;

    /**
     * Lazily creates one shared instance; synchronized so that two threads calling this first
     * still share one instance.
     */
    public static synchronized SIZERepository getInstance(){
        if (instance == null){
            instance = new SIZERepository();
        }
        return instance;
    }


    private SizeApi api;

    public SIZERepository(){
        api = retrofitManager.create(SizeApi.class);
    }

    /**
     * 根据tab获取尺寸列表
     */
    public KyvP_2<SizeResp> photoSpecs(int tab){
        SizeRequestBean requestBean = new SizeRequestBean();
        requestBean.setTab(tab);
        // A single request asks for up to 500 entries, and no further pages are fetched here.
        requestBean.setPage_size(500);
        // Called after every setter so that it sees the final tab and page size.
        requestBean.buildDataSign();
        return api.photoSpecs(requestBean);
    }

    /**
     * 获取热门规格
     */
    public KyvP_2<List<HotSize>> specClicks(){
        HotSizeRequestBean requestBean = new HotSizeRequestBean();
        requestBean.buildDataSign();
        return api.specClicks(requestBean).wRUesMy(new CommonTransformer<>()).xQ67w(new fOtSK.ewBy6n.oCVJUf.KyvP_2<HotSizeResp, List<HotSize>>() {
            @Override
            public List<HotSize> apply(HotSizeResp hotSizeResp) throws Exception {
                List<HotSize> hotSizeList = new ArrayList<>();
                // Keeps the server's order and returns only each entry's spec; an empty data list
                // gives an empty result.
                for (HotSizeResp.Data data : hotSizeResp.getData()) {
                    hotSizeList.add(data.getSpec());
                }
                return hotSizeList;
            }
        });
    }

    public int getTypeByName(String val){
        // Any name not listed, including an empty one, maps to 5. A null name throws, as with any
        // switch on a String.
        switch (val){
            case "热门规格":
                return 1;
            case "常规尺寸":
                return 2;
            case "护照签证":
                return 3;
            case "考试照片":
                return 4;
            default:
                return 5;
        }
    }

    /**
     * 将type转化为名字
     */
    public String getTypeName(int val){
        // 5 and every value outside 1 to 4 give the same name, so a name that getTypeByName sent
        // to 5 comes back as "生活其他".
        switch (val){
            case 1:
                return "热门规格";
            case 2:
                return "常规尺寸";
            case 3:
                return "护照签证";
            case 4:
                return "考试照片";
            case 5:
                return "生活其他";
            default:
                return "生活其他";
        }
    }

    /**
     * 插入热门规格
     */
    public AU4oq<Long> insert(HotSize type){
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().insertHotSize(type).o2FSk(ewBy6n.AnFDQSk());
    }

    public AU4oq<Long> insert(Size size){
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().insertSize(size).o2FSk(ewBy6n.AnFDQSk());
    }

    /**
     * Takes no id and removes whatever deleteHotSizes removes.
     */
    public AU4oq<Integer> deleteHotSizeByOrderId(){
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().deleteHotSizes().o2FSk(ewBy6n.AnFDQSk());
    }

    /**
     * The argument is a tab id and is passed to deleteByTab.
     */
    public AU4oq<Integer> deleteBySpec(int tabId){
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().deleteByTab(tabId).o2FSk(ewBy6n.AnFDQSk());
    }

    /**
     * 获取基础尺寸信息
     */
    public KyvP_2<IDSize> getIDSizeBySpec(int specId){
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().getSizeBySpec(specId).XQ6pwGa(ewBy6n.AnFDQSk()).SNrdd(fOtSK.ewBy6n.OYN3uDv.AnFDQSk.ewBy6n.ewBy6n()).xQ67w(new fOtSK.ewBy6n.oCVJUf.KyvP_2<Size, IDSize>() {
            @Override
            public IDSize apply(Size spec) throws Exception {
                return spec.toIDSize();
            }
        });
    }

    /**
     * 获取基础尺寸信息
     */
    public  KyvP_2<IDSize> getIDSizeByTitle(String title){
        Log.e("yl","getIDSizeByTitle");
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao().getSizeByTitle(title).XQ6pwGa(ewBy6n.AnFDQSk()).SNrdd(fOtSK.ewBy6n.OYN3uDv.AnFDQSk.ewBy6n.ewBy6n()).xQ67w(new fOtSK.ewBy6n.oCVJUf.KyvP_2<Size, IDSize>() {
            @Override
            public IDSize apply(Size specs) throws Exception {
                Log.e("yl","title="+title+"/name"+specs.name);
                return specs.toIDSize();
            }
        });
    }

    /**
     * 根据规格，获取其展示在集合中的位置。
     */
    public KyvP_2<Integer> getPositionOfThisType(IDSize tempIdSize){
        // 先要把找到数据库中的size，再转成IDsize
        return PhotoDatabaseHolder.getInstance().getDatabase().sizeDao()
                .getAllSizes()
                .XQ6pwGa(ewBy6n.AnFDQSk())
                .SNrdd(fOtSK.ewBy6n.OYN3uDv.AnFDQSk.ewBy6n.ewBy6n())
                .xQ67w(new fOtSK.ewBy6n.oCVJUf.KyvP_2<List<Size>, Integer>() {
                    @Override
                    public Integer apply(List<Size> sizes) throws Exception {
                        List<IDSize> idSizeList = new ArrayList<>();
                        for (Size size : sizes) {
                            idSizeList.add(size.toIDSize());
                        }
                        // 从列表中筛选出type相同的集合
                        List<IDSize> tempIdSizeList = new ArrayList<>();
                        // Stays 0 when no entry matches, so "not found" looks the same as "first
                        // in its type".
                        int resultPosition = 0;
                        for (IDSize idSize : idSizeList) {
                            // Counts only entries of the same type, in the order getAllSizes
                            // returns them. Example: types [A, B, A, A] with the target at the
                            // last entry gives [A, A, A] and position 2. The target's type must
                            // not be null.
                            if (tempIdSize.getType().equals(idSize.getType())) {
                                tempIdSizeList.add(idSize);
                                if (tempIdSize.equals(idSize)) {
                                    resultPosition = tempIdSizeList.size() - 1;
                                    break;
                                }
                            }
                        }
                        return resultPosition;
                    }
                });
    }

    /**
     * 根据tab获取尺寸列表
     */
    @SuppressLint("CheckResult")
    public KyvP_2<List<IDSize>> getSizeByTab(int tabId){
        return PhotoDatabaseHolder.getInstance().getDatabase()
                .sizeDao()
                .getSizesByTab(tabId)
                .XQ6pwGa(ewBy6n.AnFDQSk())
                .SNrdd(fOtSK.ewBy6n.OYN3uDv.AnFDQSk.ewBy6n.ewBy6n())
                .xQ67w(new fOtSK.ewBy6n.oCVJUf.KyvP_2<List<Size>, List<IDSize>>() {
                    @Override
                    public List<IDSize> apply(List<Size> specs) throws Exception {
                        List<IDSize> list = new ArrayList<>();
                        for (Size spec : specs) {
                            list.add(spec.toIDSize());
                        }
                        return list;
                    }
                })
                .wRUesMy(p_ -> {  // 如果数据库为空，则从接口获取数据，不为空则直接返回
                        final fOtSK.ewBy6n.U5hs.ewBy6n<List<IDSize>> io = fOtSK.ewBy6n.U5hs.ewBy6n.pjOvrS();

                        p_.SmZig6(p -> {
                                // A null or empty list means the tab has no local data yet.
                                if(p!=null&&!p.isEmpty()){
                                    io.onNext(p);
                                }else{
                                    photoSpecs(tabId)
                                            .xQ67w(new fOtSK.ewBy6n.oCVJUf.KyvP_2<SizeResp, List<IDSize>>() {
                                                @Override
                                                public List<IDSize> apply(SizeResp sizeResp) throws Exception {
                                                   final List<IDSize> list = new ArrayList<>();
                                                    // Inserts start only inside the delete's success
                                                    // callback, so the tab's old rows are removed before
                                                    // the downloaded ones are added and the two sets do
                                                    // not pile up together.
                                                    getInstance().deleteBySpec(tabId).KyvP(
                                                            integer -> {
                                                                    MyLog.e("Size删除行数："+integer);
                                                                    List<Size> sizes = sizeResp.getData();
                                                                    for (Size size : sizes) {
                                                                        list.add(size.toIDSize());
                                                                        // A failed insert is only printed, and the loop
                                                                        // still inserts the rest, so the table can end up
                                                                        // holding part of the response.
                                                                        getInstance().insert(size).KyvP(
                                                                                l -> MyLog.e("Size插入成功："+l),
                                                                                throwable -> throwable.printStackTrace()
                                                                        );
                                                                    }
                                                            },
                                                            throwable -> throwable.printStackTrace()
                                                    );
                                                    MyLog.e("Size实际行数："+list.size());
                                                    return list;
                                                }
                                            })
                                            .BYt8XI(new fOtSK_2<List<IDSize>>() {
                                                @Override
                                                public void onSubscribe(AnFDQSk s) {
                                                    // Asks for one item only, so just the first
                                                    // downloaded list is forwarded.
                                                    s.request(1);
                                                }

                                                @Override
                                                public void onNext(List<IDSize> list) {
                                                    io.onNext(list);
                                                }

                                                @Override
                                                public void onError(Throwable t) {
                                                    io.onError(t);
                                                    io.onComplete();
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                }
                        });
                        // Uses the LATEST strategy, so a slow consumer gets the newest list
                        // instead of a queue of every list.
                        return io.IBh(fOtSK.ewBy6n.ewBy6n.LATEST);
                });

    }

    @SuppressLint("CheckResult")
    public KyvP_2<List<IDSize>> getHotSize(){

        return PhotoDatabaseHolder.getInstance().getDatabase()
                .sizeDao()
                .getHotSizes()      //获取热门规格数据源
                .XQ6pwGa(ewBy6n.AnFDQSk())
                .SNrdd(fOtSK.ewBy6n.OYN3uDv.AnFDQSk.ewBy6n.ewBy6n())
                .xQ67w(new fOtSK.ewBy6n.oCVJUf.KyvP_2<List<HotSize>, List<IDSize>>() {
                    @Override
                    public List<IDSize> apply(List<HotSize> hotSizes) throws Exception {
                        List<IDSize> list = new ArrayList<>();
                        for(HotSize hotSize: hotSizes) {
                            list.add(hotSize.toIDSize());
                        }
                        return list;
                    }
                })
                .wRUesMy(p_ -> {

                        final fOtSK.ewBy6n.U5hs.ewBy6n<List<IDSize>> io = fOtSK.ewBy6n.U5hs.ewBy6n.pjOvrS();

                        p_.SmZig6(list -> {
                                // A null or empty list means no hot sizes are stored yet, so they
                                // are taken from the server instead.
                                if(list!=null&&!list.isEmpty()){
                                    io.onNext(list);
                                }else{
                                    specClicks()
                                            .xQ67w(new fOtSK.ewBy6n.oCVJUf.KyvP_2<List<HotSize>, List<IDSize>>() {
                                                @Override
                                                public List<IDSize> apply(List<HotSize> hotSizes) throws Exception {
                                                    final List<IDSize> list = new ArrayList<>();
                                                    // All stored hot sizes are cleared before the new
                                                    // ones are saved, so the stored ranking comes from
                                                    // this response alone.
                                                    getInstance().deleteHotSizeByOrderId().KyvP(
                                                            integer -> {
                                                                    MyLog.e("HotSize删除行数："+integer);
                                                                    int i = 0;
                                                                    for(HotSize hotSize:hotSizes){
                                                                        // The orderId is the 0-based position in the
                                                                        // server's list. Three hot sizes get 0, 1 and 2,
                                                                        // which keeps the server's ranking in storage.
                                                                        hotSize.orderId = i;
                                                                        insert(hotSize)
                                                                                .AnFDQSk(aLong -> MyLog.e("HotSize插入成功："+aLong));
                                                                        list.add(hotSize.toIDSize());
                                                                        i++;
                                                                    }
                                                            },
                                                            throwable -> throwable.printStackTrace()
                                                    );

                                                    return list;
                                                }
                                            }).BYt8XI(new fOtSK_2<List<IDSize>>() {
                                        @Override
                                        public void onSubscribe(AnFDQSk s) {
                                            // Asks for one item only, so just the first downloaded
                                            // list is forwarded.
                                            s.request(1);
                                        }

                                        @Override
                                        public void onNext(List<IDSize> p) {
                                            io.onNext(p);
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            io.onError(t);
                                            io.onComplete();
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                }
                        });
                        // Uses the LATEST strategy, so a slow consumer gets the newest list
                        // instead of a queue of every list.
                        return io.IBh(fOtSK.ewBy6n.ewBy6n.LATEST);
                });
    }

    /**
     * Returns every stored size, across all tabs, converted to IDSize. There is no filtering here.
     */
    public KyvP_2<List<IDSize>> getSizeSearch(){
        return PhotoDatabaseHolder.getInstance().getDatabase()
                .sizeDao()
                .getAllSizes()
                .XQ6pwGa(ewBy6n.AnFDQSk())
                .SNrdd(fOtSK.ewBy6n.OYN3uDv.AnFDQSk.ewBy6n.ewBy6n())
                .xQ67w(new fOtSK.ewBy6n.oCVJUf.KyvP_2<List<Size>, List<IDSize>>() {
                    @Override
                    public List<IDSize> apply(List<Size> specs) throws Exception {
                        List<IDSize> list = new ArrayList<>();
                        for (Size spec : specs) {
                            list.add(spec.toIDSize());
                        }
                        return list;
                    }
                });
    }
}
