package com.ralvodex.production.model;

import java.util.List;

/**
 * Reply of GetReedemptionQuestionaire: the questions to ask, or a Message when none are needed.
 */
public class SellQuePOJOResponse {
    private Response response;
    private String Message;
    private List<QuestionList> QuestionList;

    public Response getResponse() {
        return response;
    }

    public String getMessage() {
        return Message;
    }

    public List<QuestionList> getQuestionList() {
        return QuestionList;
    }
}
