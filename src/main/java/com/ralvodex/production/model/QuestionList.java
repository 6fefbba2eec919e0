/*
 * Pairs one redemption question with the solutions to offer for it. There are no annotations, so
 * Gson maps the fields by their exact names, and the capitalised names must match the keys in the
 * reply. Renaming a field silently leaves it null.
 */
package com.ralvodex.production.model;

import java.util.List;

/**
 * A reason for redeeming and the solutions offered for it.
 */
public class QuestionList {
    private Question Question;
    private List<SellSolutionList> SolutionLists;

    public Question getQuestion() {
        return Question;
    }

    public List<SellSolutionList> getSolutionLists() {
        return SolutionLists;
    }

    /**
     * Declared static so Gson can create it without an instance of the outer class.
     */
    public static class Question {
        private String QuestionId;
        private String Question;
        private String Message;

        public String getQuestionId() {
            return QuestionId;
        }

        public String getQuestion() {
            return Question;
        }

        public String getMessage() {
            return Message;
        }
    }
}
