/*
 * Reply listing members who can be added to a group; each Memberinfor pairs the server's fields
 * with a local check flag and sorts by firstChar, so Collections.sort on members orders them by
 * letter.
 */
package com.torlelio.view.chat.group.model;

import com.torlelio.view.chat.model.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 可加入群的成员
 */
public class MemberInforBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    private List<Memberinfor> members;

    public List<Memberinfor> getMembers() {
        return members;
    }

    public void setMembers(List<Memberinfor> members) {
        this.members = members;
    }


    /**
     * check is kept on the device only: it holds the box's state while the list scrolls. Members
     * sort by firstChar, "#" (a name without a letter) after the letters.
     */
    public static class Memberinfor implements Serializable, Comparable<Memberinfor> {
        private static final long serialVersionUID = 1L;

        private int memberId;
        private String memberNm;
        private String memberHead;
        private String firstChar;
        private boolean check;

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getMemberNm() {
            return memberNm;
        }

        public void setMemberNm(String memberNm) {
            this.memberNm = memberNm;
        }

        public String getMemberHead() {
            return memberHead;
        }

        public void setMemberHead(String memberHead) {
            this.memberHead = memberHead;
        }

        public String getFirstChar() {
            return firstChar;
        }

        public void setFirstChar(String firstChar) {
            this.firstChar = firstChar;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        @Override
        public int compareTo(Memberinfor other) {
            // A null firstChar sorts as "#", so members with no letter end up last.
            String a = firstChar == null ? "#" : firstChar;
            String b = other.firstChar == null ? "#" : other.firstChar;
            // When just one side is "#", that side goes after: "B" against "#" gives -1.
            if ("#".equals(a) != "#".equals(b)) {
                return "#".equals(a) ? 1 : -1;
            }
            // Otherwise plain String order by char code: "Z" comes before "a", and equal letters
            // give 0, so a stable sort such as Collections.sort keeps their reply order.
            return a.compareTo(b);
        }
    }
}
