/*
 * Dagger members injector that fills OBDFuelReportViewModel's httpReportRequest and reportUtil
 * fields from two providers. The providers are only held until injectMembers runs. The static
 * inject methods let each field be set directly on an instance without a provider.
 */
package com.ixlevio.reports.obd_fuel.viewmodel;

import app.time.SpeedTimeUtils;

import report.network.ReportRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OBDFuelReportViewModel_MembersInjector implements MembersInjector<OBDFuelReportViewModel> {
  private final Provider<ReportRepository> httpReportRequestProvider;

  private final Provider<SpeedTimeUtils> reportUtilProvider;

  public OBDFuelReportViewModel_MembersInjector(
      Provider<ReportRepository> httpReportRequestProvider,
      Provider<SpeedTimeUtils> reportUtilProvider) {
    this.httpReportRequestProvider = httpReportRequestProvider;
    this.reportUtilProvider = reportUtilProvider;
  }

  /**
   * Static factory that wraps the constructor so callers can take the injector as a
   * MembersInjector; neither provider is queried here.
   */
  public static MembersInjector<OBDFuelReportViewModel> create(
      Provider<ReportRepository> httpReportRequestProvider,
      Provider<SpeedTimeUtils> reportUtilProvider) {
    return new OBDFuelReportViewModel_MembersInjector(httpReportRequestProvider, reportUtilProvider);
  }

  @Override
  public void injectMembers(OBDFuelReportViewModel instance) {
    // A value is taken from each provider at injection time, repository first and then the
    // speed/time utility, so the view model gets whatever the providers return at that moment.
    injectHttpReportRequest(instance, httpReportRequestProvider.get());
    injectReportUtil(instance, reportUtilProvider.get());
  }

  public static void injectHttpReportRequest(OBDFuelReportViewModel instance,
      ReportRepository httpReportRequest) {
    instance.httpReportRequest = httpReportRequest;
  }

  public static void injectReportUtil(OBDFuelReportViewModel instance, SpeedTimeUtils reportUtil) {
    instance.reportUtil = reportUtil;
  }
}
