package pridevo.com.mhbklik.data.models.aa_dt

import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT

/** The domestic payment templates shown as transfer groups (what showTemplates2 receives). */
typealias TransferGroupDT = DomesticPaymentTemplateGetDT
