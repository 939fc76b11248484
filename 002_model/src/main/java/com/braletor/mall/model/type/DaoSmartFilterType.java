package com.braletor.mall.model.type;

/**
 * The keys under which a list's keyword filter is kept for the current thread.
 */
public enum DaoSmartFilterType {
    listIndexPageFilter,
    listMultiPageFilter,
    listProductPageVerificationFilter,
    listConsumeTemplateFilter,
    listDispenseRecordFilter,
    listConsumeTicketFilter,
    listTicketUserAcceptRecordFilter
}
