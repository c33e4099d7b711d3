package com.torlelio.view.member.model;

public class BuMenListBean {



    public static class MemberBean {


    }
}
