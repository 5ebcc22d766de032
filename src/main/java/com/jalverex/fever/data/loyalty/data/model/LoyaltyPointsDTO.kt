package com.jalverex.fever.data.loyalty.data.model

/** The loyalty points of a status, as the API sends them: the model class, which carries the JSON names. */
typealias LoyaltyPointsDTO = com.jalverex.fever.loyalty.model.LoyaltyPoints
