package com.torlelio.view.ware.model;

import com.torlelio.view.base.model.BaseBean;
import java.util.List;

public class QueryStkWareType extends BaseBean {

    private List<List1> list;

    public List<List1> getList() {
        return list;
    }

    public void setList(List<List1> list) {
        this.list = list;
    }


    public static class List1 {

        private List<List2> list2;

        public List<List2> getList2() {
            return list2;
        }

        public void setList2(List<List2> list2) {
            this.list2 = list2;
        }

    }

    public static class List2 {


    }
}
