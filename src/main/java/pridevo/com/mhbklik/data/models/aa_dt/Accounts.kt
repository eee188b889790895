package pridevo.com.mhbklik.data.models.aa_dt

import pridevo.com.mhbklik.data.models.main.cards.LMBBankCard

/** The card accounts of the cards list (what showCardsList receives). */
typealias Accounts = LMBBankCard
