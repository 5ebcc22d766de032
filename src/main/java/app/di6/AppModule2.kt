/*
 * Provides, through a Koin module, a JSON parser binding and a fully configured Moshi instance. A
 * request for HttpClient is resolved by asking the container for HttpClientSettings, so both
 * bindings go through the second factory. Both are factory definitions, so every resolution builds
 * a new object and nothing is shared between callers. The Moshi factory registers adapters in a
 * fixed sequence: the imported builder extensions, then polymorphic factories keyed on a JSON
 * discriminator field, then enum adapters with unknown-value fallbacks, then standalone adapters
 * and adapter factories. Each injection of Moshi rebuilds that whole chain.
 */
package app.di6

import json.adapters.NullValueAdapter
import app.json.AdditionalAdapterFactory
import planview.webview.registerMessageTypes
import json.JsonParser as HttpClient
import json.MoshiJsonParser as HttpClientSettings
import app.plan.json.registerActionItemAdapters
import app.plan.json.registerActionItemDateFilter
import app.plan.json.registerQuantityStrategyAdapter
import app.plan.json.registerSelectorLevelAdapters
import app.purchase.mapper.withSessionsLabelsInfo
import app.search.json.addSkeletonAdapters
import app.bridarex.json.SeatingPlanDefaultAdapter
import app.serialization.SerializeNullsAdapterFactory
import com.jalverex.fever.weltania.data.model.QuestionType
import com.jalverex.fever.data.carousel.data.data.model.CarouselTypeDTO
import com.jalverex.fever.data.city.domain.LoyaltyType
import com.jalverex.fever.data.common.banner.data.model.BannerDTO
import com.jalverex.fever.data.common.data.model.LocationLabelDTO
import com.jalverex.fever.data.model.deserializers.BigDecimalJsonAdapter
import com.jalverex.fever.data.model.deserializers.DefaultStringAdapter
import com.jalverex.fever.data.model.login.LoginRequestBody
import com.jalverex.fever.data.model.purchase_flow.responses.CheckoutAddOnDTO
import com.jalverex.fever.data.model.purchase_flow.responses.PriceBreakdownDTO
import com.jalverex.fever.data.model.purchase_flow.responses.PriceBreakdownDefaultAdapter
import com.jalverex.fever.data.model.purchase_flow.responses.SchemaType
import com.jalverex.fever.data.plan.data.model.availability.AvailableTicketsDTO
import com.jalverex.fever.data.plan.data.model.plan.SelectorSettingsDTO
import com.jalverex.fever.data.plan.data.model.selector.addon.PlanAddOnDTO
import com.jalverex.fever.data.plan.data.model.selector.addon.ViewConfigurationDTO
import com.jalverex.fever.feature.checkout.payment.data.deserializer.PaymentGatewayTypeDTOAdapter
import com.jalverex.fever.feature.checkout.payment.data.deserializer.PaymentMethodTypeDTOAdapter
import com.jalverex.fever.feature.checkout.payment.data.model.CardPaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaymentMethodDTO
import com.jalverex.fever.feature.checkout.payment.data.model.PaypalPaymentMethodDTO
import com.jalverex.fever.loyalty.data.model.LoyaltyBenefitPreviewDTO
import com.jalverex.fever.onboarding.ui.serializers.RecommenderFlowAdapter
import com.jalverex.fever.payment.ui.addpaymentmethod.webcardinput.addPolymorphicStatus
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlan
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import org.koin.dsl.module
import seatmap.events.SeatEventType
import java.util.Locale

/**
 * Creates the App module
 */
val appModule = module {
    // [HttpClient] is served by the [HttpClientSettings] implementation
    factory<HttpClient> { get<HttpClientSettings>() }
    // Koin resolves definitions only when they are requested, so the HttpClient binding above can
    // refer to this one even though it is declared later. The no-argument constructor means every
    // HttpClient or HttpClientSettings injection gets its own fresh instance.
    factory { HttpClientSettings() }
    // Factory to inject [Moshi]
    factory {
        Moshi.Builder()
            .registerSelectorLevelAdapters()
            .addSkeletonAdapters()
            .registerActionItemAdapters()
            .registerMessageTypes()
            .registerQuantityStrategyAdapter()
            .withSessionsLabelsInfo()
            .registerActionItemDateFilter()
            .add(
                PolymorphicJsonAdapterFactory.of(LoginRequestBody::class.java, "type")
                    .withSubtype(LoginRequestBody.FacebookLoginRequestBody::class.java, "FACEBOOK")
                    .withSubtype(LoginRequestBody.GoogleLoginRequestBody::class.java, "GOOGLE")
                    .withSubtype(LoginRequestBody.OtpRequestBody::class.java, "EMAIL_OTP")
                    .withSubtype(LoginRequestBody.KakaoLoginRequestBody::class.java, "KAKAO")
                    .withSubtype(LoginRequestBody.NaverRequestBody::class.java, "NAVER")
            )
            .add(
                PolymorphicJsonAdapterFactory
                    .of(SeatingPlan::class.java, "type")
                    .withSubtype(SeatingPlan.Initialize::class.java, SeatEventType.INITIALIZE.eventType)
                    .withSubtype(SeatingPlan.SeatsSelected::class.java, SeatEventType.SEATS_SELECTED.eventType)
                    .withSubtype(SeatingPlan.SeatsUnSelected::class.java, SeatEventType.SEATS_UNSELECTED.eventType)
                    .withSubtype(SeatingPlan.ReleaseSeats::class.java, SeatEventType.RELEASE_SEATS.eventType)
                    .withSubtype(SeatingPlan.SeatAdded::class.java, SeatEventType.SEAT_ADDED.eventType)
                    .withSubtype(SeatingPlan.SeatRemoved::class.java, SeatEventType.SEAT_REMOVED.eventType)
                    .withSubtype(SeatingPlan.RequestFinish::class.java, SeatEventType.REQUEST_FINISH.eventType)
                    .withSubtype(SeatingPlan.Finalized::class.java, SeatEventType.FINALIZED.eventType)
                    .withSubtype(SeatingPlan.SessionStarted::class.java, SeatEventType.SESSION_STARTED.eventType)
                    .withSubtype(SeatingPlan.InitializeFinished::class.java, SeatEventType.INITIALIZE_FINISHED.eventType)
                    .withSubtype(
                        SeatingPlan.ReleaseSeatsByReference::class.java,
                        SeatEventType.RELEASE_SEATS_BY_REFERENCE.eventType
                    )
                    .withSubtype(SeatingPlan.Filter::class.java, SeatEventType.FILTER.eventType)
                    .withFallbackJsonAdapter(SeatingPlanDefaultAdapter())
            )
            .add(
                PolymorphicJsonAdapterFactory.of(PaymentMethodDTO::class.java, "type")
                    .withSubtype(CardPaymentMethodDTO::class.java, "card")
                    .withSubtype(PaypalPaymentMethodDTO::class.java, "paypal")
                    .withFallbackJsonAdapter(NullValueAdapter())
            )
            .add(
                CarouselTypeDTO::class.java,
                EnumJsonAdapter.create(CarouselTypeDTO::class.java)
                    .withUnknownFallback(CarouselTypeDTO.UNKNOWN)
            )
            .add(
                PlanAddOnDTO.Category::class.java,
                EnumJsonAdapter.create(PlanAddOnDTO.Category::class.java)
                    .withUnknownFallback(PlanAddOnDTO.Category.GENERIC)
            )
            .add(
                PlanAddOnDTO.PricingType::class.java,
                EnumJsonAdapter.create(PlanAddOnDTO.PricingType::class.java)
                    .withUnknownFallback(PlanAddOnDTO.PricingType.UNKNOWN)
            )
            .add(
                PlanAddOnDTO.PurchasableState::class.java,
                EnumJsonAdapter.create(PlanAddOnDTO.PurchasableState::class.java)
                    .withUnknownFallback(PlanAddOnDTO.PurchasableState.ENABLED)
            )
            .add(
                CheckoutAddOnDTO.Category::class.java,
                EnumJsonAdapter.create(CheckoutAddOnDTO.Category::class.java)
                    .withUnknownFallback(CheckoutAddOnDTO.Category.GENERIC)
            )
            .add(
                ViewConfigurationDTO.Type::class.java,
                EnumJsonAdapter.create(ViewConfigurationDTO.Type::class.java)
                    .withUnknownFallback(ViewConfigurationDTO.Type.UNKNOWN)
            )
            .add(
                PriceBreakdownDTO.Type::class.java,
                EnumJsonAdapter.create(PriceBreakdownDTO.Type::class.java)
                    .withUnknownFallback(PriceBreakdownDTO.Type.UNKNOWN)
            )
            .add(
                PolymorphicJsonAdapterFactory.of(PriceBreakdownDTO::class.java, "schema_type")
                    .withSubtype(PriceBreakdownDTO.Price::class.java, SchemaType.PRICE.getTypeName())
                    .withSubtype(PriceBreakdownDTO.Value::class.java, SchemaType.VALUE.getTypeName())
                    .withFallbackJsonAdapter(PriceBreakdownDefaultAdapter())
            )
            .add(
                LoyaltyType::class.java,
                EnumJsonAdapter.create(LoyaltyType::class.java)
                    .withUnknownFallback(LoyaltyType.CASHBACK)
            )
            .add(
                PolymorphicJsonAdapterFactory.of(LoyaltyBenefitPreviewDTO::class.java, "loyalty_type")
                    .withSubtype(LoyaltyBenefitPreviewDTO.Cashback::class.java, LoyaltyType.CASHBACK.name.lowercase(Locale.ROOT))
                    .withSubtype(LoyaltyBenefitPreviewDTO.Points::class.java, LoyaltyType.POINTS.name.lowercase(Locale.ROOT))
                    .withFallbackJsonAdapter(NullValueAdapter())
            )
            .add(
                SelectorSettingsDTO.Type::class.java,
                EnumJsonAdapter.create(SelectorSettingsDTO.Type::class.java)
                    .withUnknownFallback(SelectorSettingsDTO.Type.UNKNOWN)
            )
            .add(
                SelectorSettingsDTO.ViewConfiguration::class.java,
                EnumJsonAdapter.create(SelectorSettingsDTO.ViewConfiguration::class.java)
                    .withUnknownFallback(SelectorSettingsDTO.ViewConfiguration.UNKNOWN)
            )
            .add(
                BannerDTO.Type::class.java, EnumJsonAdapter.create(BannerDTO.Type::class.java)
                    .withUnknownFallback(BannerDTO.Type.UNKNOWN)
            )
            .add(
                BannerDTO.Position::class.java, EnumJsonAdapter.create(BannerDTO.Position::class.java)
                    .withUnknownFallback(BannerDTO.Position.UNKNOWN)
            )
            .add(
                AvailableTicketsDTO.Status::class.java,
                EnumJsonAdapter.create(AvailableTicketsDTO.Status::class.java)
                    .withUnknownFallback(AvailableTicketsDTO.Status.UNKNOWN)
            )
            .add(
                LocationLabelDTO.LocationLabelType::class.java,
                EnumJsonAdapter.create(LocationLabelDTO.LocationLabelType::class.java)
                    .withUnknownFallback(LocationLabelDTO.LocationLabelType.VENUE)
            )
            .add(
                QuestionType::class.java,
                EnumJsonAdapter.create(QuestionType::class.java)
                    .withUnknownFallback(QuestionType.UNKNOWN)
            )
            .addPolymorphicStatus()
            .add(PaymentMethodTypeDTOAdapter())
            .add(SerializeNullsAdapterFactory())
            .add(AdditionalAdapterFactory())
            .add(PaymentGatewayTypeDTOAdapter())
            .add(DefaultStringAdapter())
            .add(BigDecimalJsonAdapter())
            .add(RecommenderFlowAdapter())
            .build()
    }
}
