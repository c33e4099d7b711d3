package com.torlelio.view.audit.ui;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.member.model.BuMenListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批人记忆: the approvers chosen on a form, per form type (1 leave, 3 business travel). saveToDB
 * keeps them after a successful submit, so the next form of the type starts with them.
 */
public class AddCurrentIds {
    private static AddCurrentIds instance;
    private final Map<Integer, List<BuMenListBean.MemberBean>> choiseIds = new HashMap<>();

    public static AddCurrentIds getI() {
        if (instance == null) {
            instance = new AddCurrentIds();
        }
        return instance;
    }

    /**
     * The approvers of the type; the saved ones when none are chosen yet.
     */
    public List<BuMenListBean.MemberBean> getChoiseIds(int type) {
        List<BuMenListBean.MemberBean> list = choiseIds.get(type);
        if (list == null) {
            list = new ArrayList<>();
            String saved = SPUtils.getSValues(key(type));
            if (saved != null && saved.length() > 0) {
                list.addAll(JSON.parseArray(saved, BuMenListBean.MemberBean.class));
            }
            choiseIds.put(type, list);
        }
        return list;
    }

    public void saveToDB(int type) {
        SPUtils.setValues(key(type), JSON.toJSONString(getChoiseIds(type)));
    }

    private static String key(int type) {
        return "audit_choise_ids_" + type;
    }
}
