/*
 * Result reply holding a list of Problem entries, each with only a question string.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;
import java.util.List;

public class CardSafeProblemEntity extends Result {
    private List<Problem> list;

    public List<Problem> getList() {
        return list;
    }

    public class Problem implements Serializable {
        private String question;

        public String getQuestion() {
            return question;
        }
    }
}
