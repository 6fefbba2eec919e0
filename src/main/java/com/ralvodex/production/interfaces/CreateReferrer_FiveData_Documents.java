package com.ralvodex.production.interfaces;

import java.io.File;

/**
 * Step five hands over each picked document: the page position, the document id ("1" PAN, "2" address proof,
 * "3" agreement, "4" ARN card, "5" cancelled cheque, "6" profile) and the file.
 */
public interface CreateReferrer_FiveData_Documents {
    void dataFive_DocumentsUpload(int pos, String fileId, File file);
}
