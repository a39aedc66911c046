package api

/** An ad the target-ad SDK answered a request with (model.BidAdModel). */
interface AdModel
