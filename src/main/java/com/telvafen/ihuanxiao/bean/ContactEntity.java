/*
 * Plain bean holding a contact's name, number, sort key and first letter, all set through setters;
 * only firstLetter takes part in ordering.
 */
package com.telvafen.ihuanxiao.bean;

/**
 * A phone contact; sorts by first pinyin letter, with "#" (non-letters) last.
 */
public class ContactEntity implements Comparable<ContactEntity> {
    private String name;
    private String phoneNumber;
    private String sortKey;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    @Override
    public int compareTo(ContactEntity o) {
        // '#' (code 35) would sort before letters in plain String order, so it is checked first.
        // E.g. this "#" vs other "A": hash true, otherHash false, result 1, so this one comes
        // after.
        boolean hash = "#".equals(firstLetter), otherHash = "#".equals(o.firstLetter);
        if (hash != otherHash) {
            return hash ? 1 : -1;
        }
        // Reached when both or neither are "#"; two "#" give 0, and a null firstLetter here throws
        // NullPointerException.
        return firstLetter.compareTo(o.firstLetter);
    }
}
