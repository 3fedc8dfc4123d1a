package feed

/**
 * The helper each subscription hit row (SubscriptionNormalVH) creates for itself; the rows call
 * nothing on it.
 */
class HitViewHelper
