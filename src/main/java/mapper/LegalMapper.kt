package mapper

import com.jalverex.fever.legal.data.model.remote.LegalDocuments
import com.jalverex.fever.legal.data.model.remote.LegalInformationItem
import model.LegalInformation

/** An empty answer carries no documents: both urls are then empty. */
fun toLegalDocuments(documents: LegalDocuments?): LegalDocuments =
    documents ?: LegalDocuments(termsAndConditionsUrl = "", privacyPolicyUrl = "")

fun toLegalInformation(item: LegalInformationItem): LegalInformation =
    LegalInformation(label = item.label, value = item.value, type = item.type)
