/*
 * Converts gateway settings both ways between the GatewayDetails form and the PaymentGateway
 * domain model. toGateway and toGatewayDto pick the matching variant, then pass extra data, assets
 * and actions to paired private helpers, each with an inverse in the other direction. Null
 * extraData, assets, actions and logos stay null throughout because every nested conversion runs
 * behind a safe call.
 */
package app.payment.mapping

import app.payment.GatewayDetails
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentAction
import com.jalverex.fever.feature.checkout.payment.domain.model.PaymentGateway

/**
 * Braintree, Jalvenex, PayU and PhonePe carry only extraData and assets. ProcessOut and Stripe
 * also pass defaultPreferredSchemes along unchanged, and FreeGateway becomes the Free object with
 * nothing to copy. This when expression has no else branch, so a new GatewayDetails subtype will
 * not compile until it gets a branch here.
 */
internal fun GatewayDetails.toGateway() = when (this) {
    is GatewayDetails.BraintreeGateway -> PaymentGateway.Braintree(
        extraData = this.extraData?.toExtraData(),
        assets = this.assets?.toAssets()
    )

    is GatewayDetails.FreeGateway -> PaymentGateway.Free
    is GatewayDetails.JalvenexGateway -> PaymentGateway.Jalvenex(
        extraData = this.extraData?.toExtraData(),
        assets = this.assets?.toAssets()
    )

    is GatewayDetails.PayUGateway -> PaymentGateway.PayU(
        extraData = this.extraData?.toExtraData(),
        assets = this.assets?.toAssets()
    )

    is GatewayDetails.PhonePeGateway -> PaymentGateway.PhonePe(
        extraData = this.extraData?.toExtraData(),
        assets = this.assets?.toAssets()
    )

    is GatewayDetails.ProcessOutGateway -> PaymentGateway.ProcessOut(
        extraData = this.extraData?.toExtraData(),
        assets = this.assets?.toAssets(),
        defaultPreferredSchemes = this.defaultPreferredSchemes
    )

    is GatewayDetails.StripeGateway -> PaymentGateway.Stripe(
        extraData = this.extraData?.toExtraData(),
        assets = this.assets?.toAssets(),
        defaultPreferredSchemes = this.defaultPreferredSchemes
    )
}

/**
 * Mirrors toGateway branch for branch, so a field added to a gateway in one direction needs the
 * same change in the other.
 */
internal fun PaymentGateway.toGatewayDto() = when (this) {
    is PaymentGateway.Braintree -> GatewayDetails.BraintreeGateway(
        extraData = this.extraData?.toExtraDataDto(),
        assets = this.assets?.toAssetsDto()
    )

    is PaymentGateway.Free -> GatewayDetails.FreeGateway
    is PaymentGateway.Jalvenex -> GatewayDetails.JalvenexGateway(
        extraData = this.extraData?.toExtraDataDto(),
        assets = this.assets?.toAssetsDto()
    )

    is PaymentGateway.PayU -> GatewayDetails.PayUGateway(
        extraData = this.extraData?.toExtraDataDto(),
        assets = this.assets?.toAssetsDto()
    )

    is PaymentGateway.PhonePe -> GatewayDetails.PhonePeGateway(
        extraData = this.extraData?.toExtraDataDto(),
        assets = this.assets?.toAssetsDto()
    )

    is PaymentGateway.ProcessOut -> GatewayDetails.ProcessOutGateway(
        extraData = this.extraData?.toExtraDataDto(),
        assets = this.assets?.toAssetsDto(),
        defaultPreferredSchemes = this.defaultPreferredSchemes
    )

    is PaymentGateway.Stripe -> GatewayDetails.StripeGateway(
        extraData = this.extraData?.toExtraDataDto(),
        assets = this.assets?.toAssetsDto(),
        defaultPreferredSchemes = this.defaultPreferredSchemes
    )
}

/**
 * A null actions list stays null rather than turning into an empty list; otherwise each action is
 * converted in order.
 */
private fun GatewayDetails.ExtraData.toExtraData() = PaymentGateway.ExtraData(
    gatewayConfigurationId = this.gatewayConfigurationId,
    actions = this.actions?.map { it.toActionDomain() }
)

private fun PaymentGateway.ExtraData.toExtraDataDto() = GatewayDetails.ExtraData(
    gatewayConfigurationId = this.gatewayConfigurationId,
    actions = this.actions?.map { it.toActionDto() }
)

/**
 * Each logo is rebuilt from its cardBrand, url and type, and availableBrands is passed through
 * without conversion. toAssetsDto reverses this.
 */
private fun GatewayDetails.Assets2.toAssets() = PaymentGateway.Assets(
    displayName = this.displayName,
    displayDescription = this.displayDescription,
    logos = this.logos?.map { PaymentGateway.Assets.Logo(cardBrand = it.cardBrand, url = it.url, type = it.type) },
    availableBrands = this.availableBrands
)

private fun PaymentGateway.Assets.toAssetsDto() = GatewayDetails.Assets2(
    displayName = this.displayName,
    displayDescription = this.displayDescription,
    logos = this.logos?.map {
        GatewayDetails.Assets2.Logo(
            cardBrand = it.cardBrand,
            url = it.url,
            type = it.type
        )
    },
    availableBrands = this.availableBrands
)

/**
 * RequireFields is the only action that carries data: its requiredField value becomes
 * RequiredFields.requiredFields, and the names differ on each side. The other three map to domain
 * objects.
 */
private fun GatewayDetails.GatewayAction.toActionDomain() = when (this) {
    is GatewayDetails.GatewayAction.AllowAutoCapture -> PaymentAction.AllowAutoCapture
    is GatewayDetails.GatewayAction.GetDeviceFingerprint -> PaymentAction.GetDeviceFingerprint
    is GatewayDetails.GatewayAction.RequireFields -> PaymentAction.RequiredFields(requiredFields = this.requiredField)
    is GatewayDetails.GatewayAction.UseStripeElements -> PaymentAction.UseStripeElements
}

/**
 * The object cases are matched by equality and RequiredFields by type; the list inside is handed
 * back under the DTO's requiredField name.
 */
private fun PaymentAction.toActionDto() = when (this) {
    PaymentAction.AllowAutoCapture -> GatewayDetails.GatewayAction.AllowAutoCapture
    PaymentAction.GetDeviceFingerprint -> GatewayDetails.GatewayAction.GetDeviceFingerprint
    is PaymentAction.RequiredFields -> GatewayDetails.GatewayAction.RequireFields(
        requiredField = this.requiredFields
    )

    PaymentAction.UseStripeElements -> GatewayDetails.GatewayAction.UseStripeElements
}
